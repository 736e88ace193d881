package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

/** Whether the credit's autopay is on, and the text that describes it. */
data class CreditAutoPaySubscriptionResponse(
    @Jm4("status") val status: Boolean? = null,
    @Jm4("description") val description: String? = null,
)
