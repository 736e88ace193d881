/*
 * Gson model of one currency record whose JSON keys are capitalized; the property names match them
 * exactly.
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

import com.google.gson.annotations.SerializedName


/**
 * Rate stays a String here, while Diff and Date may be null.
 */
data class CBCurrency(
    @SerializedName("id")
    val id: Long,
    @SerializedName("Code")
    val Code: String,
    @SerializedName("Ccy")
    val Ccy: String,
    @SerializedName("CcyNm_RU")
    val CcyNm_RU: String,
    @SerializedName("Rate")
    val Rate: String,
    @SerializedName("Diff")
    val Diff: String?,
    @SerializedName("Date")
    val Date: String?
)
