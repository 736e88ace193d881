/*
 * Holds one optional code String, serialized by Gson under the key "code".
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class Promo(
    @SerializedName("code") val code: String? = null,
)
