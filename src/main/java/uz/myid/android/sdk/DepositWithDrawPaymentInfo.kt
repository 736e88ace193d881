/*
 * Gson-serialized payment info under currency, params and type keys, where only type is non-null.
 */
package uz.myid.android.sdk

data class DepositWithDrawPaymentInfo(
    @SerializedName("currency") private val currency: Int?,
    @SerializedName("params") private val params: DepositWithdrawParams?,
    @SerializedName("type") private val type: String,
)
