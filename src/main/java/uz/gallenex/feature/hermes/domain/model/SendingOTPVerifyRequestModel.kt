/*
 * Pairs an OTP code with an otpId for a verify request.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingOTPVerifyRequestModel(
    val otp: String,
    val otpId: String
)
