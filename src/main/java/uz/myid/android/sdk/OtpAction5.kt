package uz.myid.android.sdk

/** Marker interface for OTP actions. */
interface OtpAction {
    /**
     * Carries the OTP id so the handler knows which one to act on.
     */
    class OtpIdAction(val otpId: String) : OtpAction
}
