package uz.myid.android.sdk

/**
 * Every field is nullable with a null default, so absent JSON keys leave null instead of failing
 * parsing.
 */
data class DepositWithDrawVerifyResponse(
	@field:JsonName("details")
	val details: Any? = null,

	@field:JsonName("data")
	val data: DepositWithdrawVerifyData? = null,

	@field:JsonName("error")
	val error: Any? = null,

	@field:JsonName("timeout")
	val timeout: Boolean? = null,

	@field:JsonName("success")
	val success: Boolean? = null,

	@field:JsonName("message")
	val message: String? = null,

	@field:JsonName("code")
	val code: Long? = null
)
