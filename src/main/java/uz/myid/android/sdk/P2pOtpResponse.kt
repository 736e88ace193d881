package uz.myid.android.sdk

/**
 * P2pOtpResponse contains information about the p2p transfer flow:
 * p2pResponse and otp information
 *
 * @property [p2pResponse] p2p transfer result.
 * @property [otpResponse] otp information.
 */
data class P2pOtpResponse(
    @field:SerializedName("p2pResponse") val p2pResponse: P2PResult? = null,
    @field:SerializedName("otpResponse") val otpResponse: OtpDetails? = null
) {
    /**
     * Shortened label "Response" and key "otp" differ from the class and field names, so do not
     * parse this text as if they matched.
     */
    override fun toString(): String = "Response(p2pResponse=$p2pResponse, otp=$otpResponse)"
}
