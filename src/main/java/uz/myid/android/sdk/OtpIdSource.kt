/*
 * Sealed source of an OTP id; OtpIdParams carries it as a string.
 */
package uz.myid.android.sdk

sealed interface OtpIdSource {
    class OtpIdParams(val otpId: String) : OtpIdSource
}
