/*
 * Describes one exchange rate entry as Gson maps it from JSON, with a base currency and a quoted
 * currency, their buy and sell rates, fraction digits, a rate date and a scale.
 */
package gallenex.feature.tinkoff.impl.model.response

import com.google.gson.annotations.SerializedName


/**
 * Only rateCB is nullable and can be reassigned after parsing, while every other field is
 * read-only.
 */
internal data class ExchangeRateResponseData(
    @SerializedName("baseCode")
    val baseCode: String,
    @SerializedName("baseISO")
    val baseISO: String,
    @SerializedName("baseName")
    val baseName: String,
    @SerializedName("baseFractDigits")
    val baseFractDigits: Int,
    @SerializedName("fractDigits")
    val fractDigits: Int,
    @SerializedName("code")
    val code: String,
    @SerializedName("isoCode")
    val isoCode: String,
    @SerializedName("rateBuy")
    val rateBuy: Float,
    @SerializedName("rateSell")
    val rateSell: Float,
    @SerializedName("rateCB")
    var rateCB: Float?,
    @SerializedName("rateDate")
    val rateDate: String,
    @SerializedName("scale")
    val scale: Int,
)
