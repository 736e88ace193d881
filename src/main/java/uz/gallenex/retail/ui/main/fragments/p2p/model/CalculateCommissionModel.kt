/*
 * Gson-mapped result of a commission calculation, pairing sender and recipient figures with
 * amount, transaction id, status flags, limits and rates.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeInfoAvailableRate

/**
 * The first six fields are declared non-null; rate, both limits, details, message and
 * availableRates may be null, so callers must check them, and rate arrives as a String.
 */
data class CalculateCommissionModel(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("agentTranId")
    val agentTranId: String,
    @SerializedName("authorized")
    val authorized: Boolean,
    @SerializedName("sender")
    val sender: CalcSender,
    @SerializedName("recipient")
    val recipient: CalcSender,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("rate")
    val rate: String?,
    @SerializedName("commissionFreeAmount")
    val commissionFreeAmount: Long?,
    @SerializedName("limitMaxAmount")
    val limitMaxAmount: Long?,
    @SerializedName("details")
    val details: Details?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("availableRates")
    val availableRates: List<ExchangeInfoAvailableRate>?

    )
