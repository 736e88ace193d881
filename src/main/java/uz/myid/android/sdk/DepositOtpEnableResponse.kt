/*
 * Holds the deposit OTP enable reply, with each property filled from the JSON key named in its
 * SerializedName annotation.
 */
package uz.myid.android.sdk

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves it null;
 * only data is public.
 */
data class DepositOtpEnableResponse(
    @field:SerializedName("details") private val details: Any? = null,
    @field:SerializedName("data") val data: DepositOtpEnableData? = null,
    @field:SerializedName("error") private val error: Any? = null,
    @field:SerializedName("timeout") private val timeout: Boolean? = null,
    @field:SerializedName("success") private val success: Boolean? = null,
    @field:SerializedName("message") private val message: String? = null,
    @field:SerializedName("code") private val code: Long? = null,
)
