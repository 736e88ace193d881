/*
 * Reduces OTP id messages into the sending state; an OtpIdParams message returns a copy with only
 * otpId replaced.
 */
package uz.myid.android.sdk

class OtpIdReducer : Reducer<HermesSendingOtpState, OtpIdSource> {
    override fun reduce(state: HermesSendingOtpState, message: OtpIdSource): HermesSendingOtpState = state.reduce(message)

    @JvmName("reduceMessage")
    fun HermesSendingOtpState.reduce(msg: OtpIdSource): HermesSendingOtpState {
        return when (msg) {
            is OtpIdSource.OtpIdParams -> copy(otpId = msg.otpId)
        }
    }
}
