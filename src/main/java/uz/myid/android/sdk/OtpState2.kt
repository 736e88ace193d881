/*
 * OTP states: requested with a value, failed with a message, or verification with a message and
 * retry flag.
 */
package uz.myid.android.sdk

sealed interface OtpState2 {
    class OtpRequested(val value: String?): OtpState2
    data class OtpRequestFailed(val message: String?): OtpState2
    class OtpVerification(val message: String?, val retryable: Boolean): OtpState2
}
