/*
 * Gson-mapped account parameters with nullable pan, account and name; mfo defaults to "01183" when
 * omitted.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class CalcAccParams (
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("mfo")
    val mfo: String? = "01183",
    @SerializedName("name")
    val name: String?
)
