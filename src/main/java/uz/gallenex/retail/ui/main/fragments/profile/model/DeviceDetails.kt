/*
 * Holds one device session record as Gson reads it from JSON; only the push token and IP address
 * may be null.
 */
package uz.gallenex.retail.ui.main.fragments.profile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so Java serialization can write it whole; the JSON key "AppVersion" must
 * match exactly, capital A included.
 */
data class DeviceDetails(
    @SerializedName("name") val name: String,
    @SerializedName("token") val token: String,
    @SerializedName("fcmToken") val fcmToken: String?,
    @SerializedName("platform") val platform: String,
    @SerializedName("AppVersion") val AppVersion: String,
    @SerializedName("ip") val ip: String?,
    @SerializedName("createdDate") val createdDate: String,
    @SerializedName("activated") val activated: Boolean
): Serializable
