/*
 * Reduces OTP messages into a new confirmation state. It copies the current state and changes only
 * the fields tied to each message kind, leaving every other field as it was.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.MicroloanOtpState as OtpState

class MicroloanSmsConfirmationReducer : Reducer<MicroloanSmsConfirmationState, OtpState> {
    override fun reduce(
        state: MicroloanSmsConfirmationState,
        msg: OtpState
    ): MicroloanSmsConfirmationState = with(state) {
        // This when is used as an expression with no else branch, so any new OtpState subtype must
        // get its own branch here.
        when (msg) {
            is OtpState.OtpRequestFailed -> copy(
                verified = true
            )

            is OtpState.OtpRequested -> copy(
                hashCode = msg.value
            )

            is OtpState.OtpVerification -> copy(
                isError = msg.retryable,
                errorMessage = msg.message
            )
        }
    }
}
