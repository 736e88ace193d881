/*
 * Gson model with a token, an active flag and an untyped balances list, each nullable.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class MasterTriaBalanceData(
    @SerializedName("token")
    val token: String?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("balances")
    val balances: List<Any>?
)
