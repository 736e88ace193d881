package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate
import uz.myid.android.sdk.Jm4

/**
 * Sender and recipient share the CalcSender shape, each with its own commission and currency.
 * Amount, agentTranId, authorized and success are required, while rate, the limits, details,
 * message and availableRates may be null, so readers must check them before use.
 */
data class CalculateCommissionModel(
    @Jm4("amount")
    val amount: Double,
    @Jm4("agentTranId")
    val agentTranId: String,
    @Jm4("authorized")
    val authorized: Boolean,
    @Jm4("sender")
    val sender: CalcSender,
    @Jm4("recipient")
    val recipient: CalcSender,
    @Jm4("success")
    val success: Boolean,
    @Jm4("rate")
    val rate: String?,
    @Jm4("commissionFreeAmount")
    val commissionFreeAmount: Long?,
    @Jm4("limitMaxAmount")
    val limitMaxAmount: Long?,
    @Jm4("details")
    val details: Details?,
    @Jm4("message")
    val message: String?,
    @Jm4("availableRates")
    val availableRates: List<ExchangeInfoAvailableRate>?

    )
