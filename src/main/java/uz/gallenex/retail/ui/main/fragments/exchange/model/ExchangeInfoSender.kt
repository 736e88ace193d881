package uz.gallenex.retail.ui.main.fragments.exchange.model

import uz.myid.android.sdk.Jm4

/**
 * Same shape as ExchangeInfoRecipient; data holds extra string pairs whose keys are decided by the
 * server, and any field may be null.
 */
data class ExchangeInfoSender(
    @Jm4("name")
    val name: String?,
    @Jm4("amount")
    val amount: Long?,
    @Jm4("commissionAmount")
    val commissionAmount: Int?,
    @Jm4("commission")
    val commission: Double?,
    @Jm4("currency")
    val currency: Int?,
    @Jm4("processorType")
    val processorType: String?,
    @Jm4("data")
    val data: Map<String, String>?,
)
