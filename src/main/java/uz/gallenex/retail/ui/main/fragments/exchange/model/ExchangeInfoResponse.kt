/*
 * Models the top-level exchange info reply that Gson parses, nesting the sender, the recipient,
 * the current rate and a list of available rates.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

import com.google.gson.annotations.SerializedName


/**
 * promo and limit are typed Any?, so Gson yields generic maps, lists or primitives for them;
 * availableRate is read from the plural key "availableRates" and bmId from "bmID".
 */
data class ExchangeInfoResponse(
    @SerializedName("amount")
    val amount: Long?,
    @SerializedName("currency")
    val currency: Int?,
    @SerializedName("agentTranId")
    val agentTranId: String?,
    @SerializedName("authorized")
    val authorized: Boolean?,
    @SerializedName("promo")
    val promo: Any?,
    @SerializedName("limit")
    val limit: Any?,
    @SerializedName("sender")
    val sender: ExchangeInfoSender?,
    @SerializedName("recipient")
    val recipient: ExchangeInfoRecipient?,
    @SerializedName("rate")
    val rate: ExchangeInfoRate?,
    @SerializedName("availableRates")
    val availableRate: List<ExchangeInfoAvailableRate>?,
    @SerializedName("bmID")
    val bmId: Long?,
)
