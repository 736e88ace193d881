package uz.myid.android.sdk

class MicroloanSmsConfirmationReducer : Reducer<MicroloanSmsConfirmationState, OtpState> {
    /**
     * A failed OTP request sets verified to true, and the retryable flag is what drives isError.
     */
    override fun MicroloanSmsConfirmationState.reduce(
        msg: OtpState
    ): MicroloanSmsConfirmationState =
        when (msg) {
            is OtpState.OtpRequestFailed -> copy(
                verified = true
            )

            is OtpState.OtpRequested -> copy(
                otpHash = msg.value
            )

            is OtpState.OtpVerification -> copy(
                isError = msg.retryable,
                errorMessage = msg.message
            )
        }
}
