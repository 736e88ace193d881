/*
 * Holds the decoded reply to a deposit OTP disable request. Each field maps to a JSON key through
 * SerializedName and defaults to null.
 */
package uz.myid.android.sdk

/**
 * Only data is public; the six private fields still take part in equals, hashCode and toString.
 */
data class DepositOtpDisableResponse(
    @field:SerializedName("details")
    private val details: Any? = null,
    @field:SerializedName("data")
    val data: DepositOtpDisableData? = null,
    @field:SerializedName("error")
    private val error: Any? = null,
    @field:SerializedName("timeout")
    private val timeout: Boolean? = null,
    @field:SerializedName("success")
    private val success: Boolean? = null,
    @field:SerializedName("message")
    private val message: String? = null,
    @field:SerializedName("code")
    private val code: Long? = null
)
