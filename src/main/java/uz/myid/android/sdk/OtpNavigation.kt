/*
 * Closed set of OTP navigation outcomes; only Message2 carries data, a nullable message.
 */
package uz.myid.android.sdk

sealed interface OtpNavigation {

    data object Exit : OtpNavigation

    data object OtpRequested : OtpNavigation

    data object Continue : OtpNavigation

    class Message2(val message: String?) : OtpNavigation
}
