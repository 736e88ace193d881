/*
 * Holds the result of sending an OTP: a masked phone number and an otpId.
 */
package uz.gallenex.feature.hermes.domain.model

data class SendingOTPResponseModel(
    val maskedPhoneNumber: String,
    val otpId: String
)
