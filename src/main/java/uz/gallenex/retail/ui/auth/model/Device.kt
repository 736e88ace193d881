/*
 * Gson model of a device: its name, token, fcmToken, platform and app version, each under the
 * same-named JSON key.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class Device(
    @SerializedName("name")
    val name: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("fcmToken")
    val fcmToken: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("appVersion")
    val appVersion: String
)
