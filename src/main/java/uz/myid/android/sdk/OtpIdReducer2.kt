/*
 * Reduces OTP state by message: Submit replaces otpId with the message's value and keeps every
 * other field unchanged.
 */
package uz.myid.android.sdk

class OtpIdReducer2 : Reducer<AsiaPayOtpState, OtpIdMessage> {
    override fun reduce(state: AsiaPayOtpState, message: OtpIdMessage): AsiaPayOtpState = state.reduce(message)

    /**
     * The extension compiles to the same JVM signature as the override, so it needs a distinct JVM
     * name.
     */
    @JvmName("reduceMessage")
    fun AsiaPayOtpState.reduce(
        msg: OtpIdMessage
    ): AsiaPayOtpState {
        return when (msg) {
            is OtpIdMessage.Submit -> copy(
                otpDefault = otpDefault,
                otpId = msg.otpId,
            )
        }
    }
}
