/*
 * Events an OTP entry screen can emit: a typed value, an OTP request, a focus change, the timer
 * finishing and leaving the screen.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusState

sealed interface OtpEvent3 {
    class ValueChanged(val value: String) : OtpEvent3
    data object RequestOtp : OtpEvent3
    class FocusChanged(val focusState: FocusState) : OtpEvent3
    data object TimerCompleted : OtpEvent3
    data object ExitScreen : OtpEvent3
}
