package uz.myid.android.sdk

/**
 * Handles only OtpIdAction. It keeps otpDefault and replaces otpId with the action's value; any
 * other message throws SdkRuntimeException.
 */
class OtpIdReducer : Reducer<OtpState3, OtpAction5> {
    override fun reduce(
        s: OtpState3,
        msg: OtpAction5
    ): OtpState3  {
        return when (msg) {
            is OtpAction5.OtpIdAction -> OtpState3(
                otpDefault = s.otpDefault,
                otpId = msg.otpId
            )
            else -> throw SdkRuntimeException(0)
        }
    }
}
