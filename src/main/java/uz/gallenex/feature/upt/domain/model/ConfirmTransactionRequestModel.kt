package uz.gallenex.feature.upt.domain.model

/** Confirms a UPT transfer with the one-time code [otp] sent under [otpId]. */
data class ConfirmTransactionRequestModel(
    val otpId: String,
    val otp: String
)
