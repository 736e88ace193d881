/*
 * Gson model of a withdrawal reply; each field is null when absent.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class DepositWithDrawV3WithdrawResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
