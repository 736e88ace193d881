/*
 * Event type whose only case is OnRequestOtpCode.
 */
package uz.myid.android.sdk

sealed interface AuthEvent {
    data object OnRequestOtpCode : AuthEvent
}
