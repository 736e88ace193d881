/*
 * Gson-mapped OTP reply with its id, expiry in seconds and masked phone number; toString prints
 * all three under the label OTP.
 */
package uz.myid.android.sdk

data class OtpResponse(
    @field:SerializedName("otpId")
    val otpId: String,
    @field:SerializedName("expiryTimeSeconds")
    val expiryTimeSeconds: Int,
    @field:SerializedName("maskedPhoneNumber")
    val maskedPhoneNumber: String,
) {
    override fun toString(): String =
        "OTP(otpId=$otpId, expiryTimeSeconds=$expiryTimeSeconds, maskedPhoneNumber=$maskedPhoneNumber)"
}
