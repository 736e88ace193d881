/*
 * Gson-mapped data class naming a transfer source by id and type, with optional currency, account
 * params and ccy.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


/**
 * When the constructor omits them, type defaults to "PAN" and currency to 860.
 */
data class CalFrom(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String = "PAN",
    @SerializedName("currency")
    val currency: Int? = 860,
    @SerializedName("params")
    val params: CalcAccParams? = null,
    @SerializedName("ccy")
    val ccy: String? = null
)
