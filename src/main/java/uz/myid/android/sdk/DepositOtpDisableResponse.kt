package uz.myid.android.sdk

/**
 * Only data is public; the other envelope fields are parsed but kept private.
 */
data class DepositOtpDisableResponse(
    @field:Jm4("details")
    private val details: Any? = null,
    @field:Jm4("data")
    val data: DepositOtpDisableData? = null,
    @field:Jm4("error")
    private val error: Any? = null,
    @field:Jm4("timeout")
    private val timeout: Boolean? = null,
    @field:Jm4("success")
    private val success: Boolean? = null,
    @field:Jm4("message")
    private val message: String? = null,
    @field:Jm4("code")
    private val code: Long? = null
)
