/*
 * Sealed OTP event type with a single object case.
 */
package uz.myid.android.sdk

internal sealed interface OtpEvent {
    data object OtpCodeRequested : OtpEvent
}
