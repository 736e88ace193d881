package uz.gallenex.retail.ui.main.fragments.payments.requisite.model

import uz.myid.android.sdk.SerializedName

/**
 * body to send
 */
data class RequestRequisite(

    val agentTranId: String,

    @SerializedName("from")
    val from: RequestItem,

    @SerializedName("to")
    val to: RequestItem,

    @SerializedName("amount")
    val amount: Double,

    @SerializedName("currency")
    val currency: Int? = 860

)
