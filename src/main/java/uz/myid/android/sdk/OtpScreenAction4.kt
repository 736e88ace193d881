/*
 * Actions the OTP screen sends: request a code, submit one, leave.
 */
package uz.myid.android.sdk

sealed interface OtpScreenAction4 {
    data object RequestOtpCode : OtpScreenAction4
    class SubmitOtp(val otp: String) : OtpScreenAction4
    data object ExitScreen : OtpScreenAction4
}
