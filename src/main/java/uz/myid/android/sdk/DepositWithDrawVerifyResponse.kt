/*
 * Carries a JSON reply mapped by @SerializedName keys; each field defaults to null when its key is
 * missing, and details and error accept any shape.
 */
package uz.myid.android.sdk

data class DepositWithDrawVerifyResponse(
	@field:SerializedName("details")
	val details: Any? = null,

	@field:SerializedName("data")
	val data: DepositWithdrawVerifyData? = null,

	@field:SerializedName("error")
	val error: Any? = null,

	@field:SerializedName("timeout")
	val timeout: Boolean? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("code")
	val code: Long? = null
)
