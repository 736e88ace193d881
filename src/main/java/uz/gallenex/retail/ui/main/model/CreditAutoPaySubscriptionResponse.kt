package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


/** Whether the credit's autopay is on, and the text that describes it. */
data class CreditAutoPaySubscriptionResponse(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("description") val description: String? = null,
)
