package uz.gallenex.retail.ui.main.fragments.credit.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * One month of a credit's payment schedule (GraphData.monthlyGraphs), with the fields that the
 * schedule list shows; Serializable because GraphData travels in a Bundle.
 */
data class ItemGraphData(

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("debtTotal")
    val debtTotal: Long? = null,

    @SerializedName("debtMain")
    val debtMain: Long? = null,

    @SerializedName("debtPercentage")
    val debtPercentage: Int? = null,

    @SerializedName("packageFee")
    val packageFee: Int? = null

) : Serializable
