package uz.gallenex.retail.ui.main.fragments.finance.model

import uz.myid.android.sdk.ConversionSide
import uz.myid.android.sdk.Jm4

/**
 * rateCB and role are mutable and may be set after parsing; role defaults to null when absent.
 */
data class CurRate(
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
    val scale: Int,
    @Jm4("role")
    var role: ConversionSide? = null

)
