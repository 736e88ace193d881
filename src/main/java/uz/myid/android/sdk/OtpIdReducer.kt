package uz.myid.android.sdk

class OtpIdReducer : Reducer<HermesSendingOtpState, OtpIdSource> {
    /**
     * The only source message replaces otpId and leaves the rest of the state unchanged.
     */
    override fun HermesSendingOtpState.reduce(msg: OtpIdSource): HermesSendingOtpState {
        return when (msg) {
            is OtpIdSource.OtpIdParams -> copy(otpId = msg.otpId)
        }
    }
}
