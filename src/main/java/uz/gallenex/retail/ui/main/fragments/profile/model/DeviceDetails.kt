package uz.gallenex.retail.ui.main.fragments.profile.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Serializable, so every property added here must itself be serializable. fcmToken and ip are the
 * only nullable fields.
 */
data class DeviceDetails(
    @Jm4("name") val name: String,
    @Jm4("token") val token: String,
    @Jm4("fcmToken") val fcmToken: String?,
    @Jm4("platform") val platform: String,
    @Jm4("AppVersion") val AppVersion: String,
    @Jm4("ip") val ip: String?,
    @Jm4("createdDate") val createdDate: String,
    @Jm4("activated") val activated: Boolean
): Serializable
