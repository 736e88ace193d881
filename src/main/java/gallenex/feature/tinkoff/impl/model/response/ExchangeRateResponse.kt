/*
 * Holds the nullable "list" of exchange rate entries that Gson parses.
 */
package gallenex.feature.tinkoff.impl.model.response

import com.google.gson.annotations.SerializedName


internal data class ExchangeRateResponse(
    @SerializedName("list")
    val list: List<ExchangeRateResponseData>?,
)
