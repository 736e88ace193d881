/*
 * Immutable state for an OTP screen: phone mask, code, its ID, timer values and flags for resend,
 * loading, submit and the progress layout.
 */
package uz.myid.android.sdk

data class OtpState(
    val phoneMask: String = "",
    val otp: String = "",
    val otpID: String = "",
    val timer: Int = 0,
    val expiryTimeSeconds: Int = 0,
    val repeatIsEnable: Boolean = false,
    val loading: Boolean = false,
    val showSubmit: Boolean = false,
    val progressLayoutVisible: Boolean = true
) {
    /**
     * The hand-written toString labels its output State rather than OtpState, and lists all nine
     * fields in declaration order.
     */
    override fun toString(): String =
        "State(phoneMask=$phoneMask, otp=$otp, otpID=$otpID, timer=$timer, expiryTimeSeconds=$expiryTimeSeconds, " +
            "repeatIsEnable=$repeatIsEnable, loading=$loading, showSubmit=$showSubmit, " +
            "progressLayoutVisible=$progressLayoutVisible)"
}
