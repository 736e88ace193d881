package uz.myid.android.sdk

/**
 * Actions the OTP screen sends; SubmitOtpCode carries the entered code.
 */
sealed interface OtpScreenAction {
    class SubmitOtpCode(val otp: String) : OtpScreenAction
    data object RequestOtpCode : OtpScreenAction
    data object ExitScreen : OtpScreenAction
}
