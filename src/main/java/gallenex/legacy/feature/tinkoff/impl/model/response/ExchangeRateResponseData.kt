package gallenex.legacy.feature.tinkoff.impl.model.response

import com.google.gson.annotations.SerializedName


/**
 * One exchange-rate entry keyed by wire names via SerializedName; rateCB alone is nullable and mutable, all
 * other fields are required and read-only.
 */
data class ExchangeRateResponseData(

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
    val scale: Int
)
