/*
 * Phone number plus optional OTP hash; toString labels it OtpState.
 */
package uz.myid.android.sdk

data class OtpState5(
    val phoneNumber: String,
    val hashOtp: String?,
) {
    override fun toString(): String = "OtpState(phoneNumber=$phoneNumber, hashOtp=$hashOtp)"
}
