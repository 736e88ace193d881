/*
 * Gson model of a reply holding a single nullable "ip" string.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class IpifyResponse(
    @SerializedName("ip")
    val ip: String?
)
