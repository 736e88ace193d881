/*
 * Gson maps these card and account fields, all nullable Strings, to JSON keys that match their
 * property names.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


/**
 * ccy is the only field with a default value, null, so constructor calls may leave it out.
 */
data class P2PParam(
    @SerializedName("pan") val pan: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("bin") val bin: String?,
    @SerializedName("account") val account: String?,
    @SerializedName("mfo") val mfo: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("ccy") val ccy: String? = null,
)
