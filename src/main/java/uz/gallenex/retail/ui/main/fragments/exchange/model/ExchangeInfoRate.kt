package uz.gallenex.retail.ui.main.fragments.exchange.model

import com.google.gson.annotations.SerializedName


/**
 * Rates come from the server under these SerializedName keys; any of them may be missing, so callers must
 * handle null.
 */
data class ExchangeInfoRate(
    @SerializedName("bankSell")
    val bankSell: Double?,
    @SerializedName("bankBuy")
    val bankBuy: Double?,
    @SerializedName("crossRate")
    val crossRate: Double?,
)
