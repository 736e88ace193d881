package uz.myid.android.sdk

/**
 * Every field is nullable with a null default, so absent JSON keys leave nulls rather than
 * failing.
 */
data class DepositOtpStatusResponse(
    @field:JsonField("details") val details: Any? = null,
    @field:JsonField("data") val data: DepositOtpStatusData? = null,
    @field:JsonField("error") val error: Any? = null,
    @field:JsonField("timeout") val timeout: Boolean? = null,
    @field:JsonField("success") val success: Boolean? = null,
    @field:JsonField("message") val message: String? = null,
    @field:JsonField("code") val code: Long? = null
)
