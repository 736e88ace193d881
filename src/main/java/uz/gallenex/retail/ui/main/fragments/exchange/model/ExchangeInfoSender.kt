/*
 * Carries the sending party's part of an exchange, read by Gson from the "sender" object of
 * ExchangeInfoResponse.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

import com.google.gson.annotations.SerializedName


/**
 * Shares every field and key with ExchangeInfoRecipient, so both parse from the same JSON shape.
 */
data class ExchangeInfoSender(
    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: Long?,
    @SerializedName("commissionAmount")
    val commissionAmount: Int?,
    @SerializedName("commission")
    val commission: Double?,
    @SerializedName("currency")
    val currency: Int?,
    @SerializedName("processorType")
    val processorType: String?,
    @SerializedName("data")
    val data: Map<String, String>?,
)
