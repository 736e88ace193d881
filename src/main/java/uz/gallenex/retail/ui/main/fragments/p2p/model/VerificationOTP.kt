package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * otpId and otp are both required here, so the code must be sent with the id it belongs to.
 */
data class VerificationOTP(
    @Jm4("otpId") val otpId: String,
    @Jm4("otp") val otp: String,
)
