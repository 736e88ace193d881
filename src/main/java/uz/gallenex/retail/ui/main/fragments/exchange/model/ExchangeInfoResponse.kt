package uz.gallenex.retail.ui.main.fragments.exchange.model

import uz.myid.android.sdk.Jm4

/**
 * The property availableRate reads the JSON key "availableRates", and bmId reads "bmID"; promo and
 * limit are untyped, so callers must check their shape.
 */
data class ExchangeInfoResponse(
    @Jm4("amount")
    val amount: Long?,
    @Jm4("currency")
    val currency: Int?,
    @Jm4("agentTranId")
    val agentTranId: String?,
    @Jm4("authorized")
    val authorized: Boolean?,
    @Jm4("promo")
    val promo: Any?,
    @Jm4("limit")
    val limit: Any?,
    @Jm4("sender")
    val sender: ExchangeInfoSender?,
    @Jm4("recipient")
    val recipient: ExchangeInfoRecipient?,
    @Jm4("rate")
    val rate: ExchangeInfoRate?,
    @Jm4("availableRates")
    val availableRate: List<ExchangeInfoAvailableRate>?,
    @Jm4("bmID")
    val bmId: Long?,
)
