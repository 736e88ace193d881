/*
 * Gson model of one transfer side: params plus a type string, with currency defaulting to 860 and
 * commissionFree to null when built in code.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class P2PFrom(
    @SerializedName("params") val params: P2PParam,
    @SerializedName("type") val type: String,
    @SerializedName("currency") val currency: Int? = 860,
    @SerializedName("commissionFree") val commissionFree: Boolean? = null
)
