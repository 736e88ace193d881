/*
 * Actions an OTP screen emits; only OtpEntered carries data, the typed code.
 */
package uz.myid.android.sdk

sealed interface OtpScreenAction {
  data object RequestOtp : OtpScreenAction

  class OtpEntered(val otp: String) : OtpScreenAction

  data object Exit : OtpScreenAction

  data object OTPFieldFocused : OtpScreenAction
}
