package uz.myid.android.sdk

/**
 * Both fields default to null, so a response missing them still builds.
 */
internal data class DepositWithDrawV3OtpResponse(
    @Jm4("otpId") val otpId: String? = null,
    @Jm4("maskedPhoneNumber") private val maskedPhoneNumber: String? = null,
)
