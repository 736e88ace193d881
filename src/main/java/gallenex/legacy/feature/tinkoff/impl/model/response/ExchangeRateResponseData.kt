package gallenex.legacy.feature.tinkoff.impl.model.response

import uz.myid.android.sdk.Jm4

/**
 * One exchange-rate entry keyed by wire names via Jm4; rateCB alone is nullable and mutable, all
 * other fields are required and read-only.
 */
data class ExchangeRateResponseData(

    @Jm4("baseCode")
    val baseCode: String,
    @Jm4("baseISO")
    val baseISO: String,
    @Jm4("baseName")
    val baseName: String,
    @Jm4("baseFractDigits")
    val baseFractDigits: Int,
    @Jm4("fractDigits")
    val fractDigits: Int,
    @Jm4("code")
    val code: String,
    @Jm4("isoCode")
    val isoCode: String,
    @Jm4("rateBuy")
    val rateBuy: Float,
    @Jm4("rateSell")
    val rateSell: Float,
    @Jm4("rateCB")
    var rateCB: Float?,
    @Jm4("rateDate")
    val rateDate: String,
    @Jm4("scale")
    val scale: Int
)
