/*
 * Holds one credit's payment schedule: contract dates, amounts and the per-month rows in
 * monthlyGraphs, each keyed by its property name.
 */
package uz.gallenex.retail.ui.main.fragments.credit.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * Implements Serializable so it can be passed whole; that only succeeds if every ItemGraphData in
 * monthlyGraphs is serializable too. All fields are nullable.
 */
data class GraphData(

    @SerializedName("loanId")
    val loanId: String?,

    @SerializedName("loanName")
    val loanName: String?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("loanAmount")
    val loanAmount: Long?,

    @SerializedName("contractStartDate")
    val contractStartDate: String?,

    @SerializedName("contractExpireDate")
    val contractExpireDate: String?,

    @SerializedName("debtAmount")
    val debtAmount: Long?,

    @SerializedName("paidAmount")
    val paidAmount: Long?,

    @SerializedName("paidPercentAmount")
    val paidPercentAmount: Long?,

    @SerializedName("nextPayMonthCount")
    val nextPayMonthCount: Long?,

    @SerializedName("graphCreatedDate")
    val graphCreatedDate: String?,

    @SerializedName("monthlyGraphs")
    val monthlyGraphs: ArrayList<ItemGraphData>?

) : Serializable
