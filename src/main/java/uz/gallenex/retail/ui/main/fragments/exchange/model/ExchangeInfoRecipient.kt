/*
 * Carries the receiving party's part of an exchange, read by Gson from the "recipient" object of
 * ExchangeInfoResponse.
 */
package uz.gallenex.retail.ui.main.fragments.exchange.model

import com.google.gson.annotations.SerializedName


/**
 * Same fields and keys as ExchangeInfoSender; commissionAmount is an Int while amount is a Long.
 */
data class ExchangeInfoRecipient(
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
