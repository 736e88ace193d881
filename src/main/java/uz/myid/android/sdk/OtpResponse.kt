package uz.myid.android.sdk

/**
 * OTP data returned by the server; Json field names must match the keys.
 */
data class OtpResponse(
    @field:JsonKey("otpId")
    val otpId: String,
    @field:JsonKey("expiryTimeSeconds")
    val expiryTimeSeconds: Int,
    @field:JsonKey("maskedPhoneNumber")
    val maskedPhoneNumber: String,
) {
    /**
     * Custom toString so the response logs in a short form.
     */
    override fun toString(): String =
        "OTP(otpId=$otpId, expiryTimeSeconds=$expiryTimeSeconds, maskedPhoneNumber=$maskedPhoneNumber)"
}
