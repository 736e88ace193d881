/*
 * Three OTP outcomes: a received code, a failed request, or a failure message.
 */
package uz.myid.android.sdk

internal sealed interface OtpEvent4 {
    class Code(val code: String, val retryable: Boolean) : OtpEvent4
    data object OtpRequestFailed : OtpEvent4
    class Failure(val message: String) : OtpEvent4
}
