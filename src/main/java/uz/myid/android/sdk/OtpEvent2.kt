/*
 * Defines the single event that asks for an OTP code.
 */
package uz.myid.android.sdk

sealed interface OtpEvent2 {
    data object OnRequestOtpCode : OtpEvent2
}
