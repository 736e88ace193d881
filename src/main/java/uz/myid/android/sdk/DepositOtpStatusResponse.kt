/*
 * Response body for a deposit OTP status check. Every field is nullable and defaults to null, so a
 * key missing from the JSON leaves its field null.
 */
package uz.myid.android.sdk

data class DepositOtpStatusResponse(
    @field:SerializedName("details") val details: Any? = null,
    @field:SerializedName("data") val data: DepositOtpStatusData? = null,
    @field:SerializedName("error") val error: Any? = null,
    @field:SerializedName("timeout") val timeout: Boolean? = null,
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("code") val code: Long? = null
)
