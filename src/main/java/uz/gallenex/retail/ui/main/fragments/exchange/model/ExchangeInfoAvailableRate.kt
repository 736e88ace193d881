package uz.gallenex.retail.ui.main.fragments.exchange.model

import com.google.gson.annotations.SerializedName


/**
 * Each field is bound to its JSON key by SerializedName, so renaming a property keeps the wire format; every
 * field may be absent, hence nullable.
 */
data class ExchangeInfoAvailableRate(
    @SerializedName("bankSell")
    val bankSell: Double?,
    @SerializedName("bankBuy")
    val bankBuy: Double?,
    @SerializedName("minAmount")
    val minAmount: Long?,
)
