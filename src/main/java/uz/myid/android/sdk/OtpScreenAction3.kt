/*
 * Actions an OTP screen can emit: submit a code, request a new one, or exit.
 */
package uz.myid.android.sdk

sealed interface OtpScreenAction3 {
    class SubmitOtpCode(val otp: String) : OtpScreenAction3
    data object RequestOtpCode : OtpScreenAction3
    data object ExitScreen : OtpScreenAction3
}
