/*
 * Three OTP actions: SubmitOtp carries the entered code, and ClearOtp and ResetOtp carry no data.
 */
package uz.myid.android.sdk

sealed interface OtpAction4 {
    class SubmitOtp(val otp: String) : OtpAction4
    object ClearOtp : OtpAction4
    object ResetOtp : OtpAction4
}
