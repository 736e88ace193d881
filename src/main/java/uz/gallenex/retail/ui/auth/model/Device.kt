package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Describes the device: its name, tokens, platform and app version.
 */
data class Device(
    @Jm4("name")
    val name: String,
    @Jm4("token")
    val token: String,
    @Jm4("fcmToken")
    val fcmToken: String,
    @Jm4("platform")
    val platform: String,
    @Jm4("appVersion")
    val appVersion: String
)
