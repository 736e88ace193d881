package uz.myid.android.sdk

/**
 * Every field defaults to null so absent keys deserialize cleanly; only data is public, yet
 * private fields still shape equals and toString.
 */
data class DepositOtpEnableResponse(
    @field:JsonField("details") private val details: Any? = null,
    @field:JsonField("data") val data: DepositOtpEnableData? = null,
    @field:JsonField("error") private val error: Any? = null,
    @field:JsonField("timeout") private val timeout: Boolean? = null,
    @field:JsonField("success") private val success: Boolean? = null,
    @field:JsonField("message") private val message: String? = null,
    @field:JsonField("code") private val code: Long? = null,
)
