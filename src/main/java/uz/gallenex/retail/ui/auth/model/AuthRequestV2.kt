package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * The code and hash keys are nullable with null defaults, so a first request can omit the OTP step
 * values.
 */
data class AuthRequestV2(
    @Jm4("username") val username: String,
    @Jm4("password") val password: String,
    @Jm4("platform") val platform: String,
    @Jm4("device_id") val deviceId: String,
    @Jm4("version") val version: String,
    @Jm4("langKey") val langKey: String,
    @Jm4("name") val name: String,
    @Jm4("code") val otpCode: String? = null,
    @Jm4("hash") val hash: String? = null
)
