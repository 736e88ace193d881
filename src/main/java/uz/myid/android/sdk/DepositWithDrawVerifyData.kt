/*
 * Gson-mapped verification result. Either field stays null when the JSON omits it.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class DepositWithDrawVerifyData(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
