/*
 * Folds OTP events into InstallmentSmsConfirmationState: a code updates hashCode and verified, and
 * a failure sets errorMessage.
 */
package uz.myid.android.sdk

internal class StateReducer13 : Reducer<InstallmentSmsConfirmationState, OtpEvent4> {

    override fun reduce(
        state: InstallmentSmsConfirmationState,
        msg: OtpEvent4
    ): InstallmentSmsConfirmationState {
        return when (msg) {
            is OtpEvent4.Code -> state.copy(
                hashCode = msg.code,
                verified = msg.retryable
            )
            is OtpEvent4.Failure -> state.copy(
                errorMessage = msg.message
            )
            // OtpRequestFailed returns an unchanged copy, so this event changes no field.
            OtpEvent4.OtpRequestFailed -> state.copy()
        }
    }
}
