/*
 * Gson model of one currency's buy, sell and optional CB rates against a base currency, with digit
 * counts and a scale.
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

import com.google.gson.annotations.SerializedName
import uz.myid.android.sdk.ConversionSide

/**
 * rateCB and role are var, so they can change after parsing; role starts null and rateCB is
 * nullable.
 */
data class CurRate(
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
    @SerializedName("role")
    var role: ConversionSide? = null

)
