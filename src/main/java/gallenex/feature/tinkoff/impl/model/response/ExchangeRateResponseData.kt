package gallenex.feature.tinkoff.impl.model.response

import ph.b_2

/**
 * One exchange-rate row; each property maps to the JSON key named in its annotation. Only rateCB
 * is nullable and mutable, so it may be absent and can be reassigned after parsing.
 */
internal data class ExchangeRateResponseData(
    @b_2("baseCode")
    val baseCode: String,
    @b_2("baseISO")
    val baseISO: String,
    @b_2("baseName")
    val baseName: String,
    @b_2("baseFractDigits")
    val baseFractDigits: Int,
    @b_2("fractDigits")
    val fractDigits: Int,
    @b_2("code")
    val code: String,
    @b_2("isoCode")
    val isoCode: String,
    @b_2("rateBuy")
    val rateBuy: Float,
    @b_2("rateSell")
    val rateSell: Float,
    @b_2("rateCB")
    var rateCB: Float?,
    @b_2("rateDate")
    val rateDate: String,
    @b_2("scale")
    val scale: Int,
)
