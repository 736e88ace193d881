package uz.gallenex.feature.upt.domain.model

/** Returned when a UPT one-time code is sent; [otpId] identifies that code for the confirmation. */
data class SendingOTPResponseModel(
    val otpId: String,
    val message: String
)
