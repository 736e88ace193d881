/*
 * Pairs a token with its balance, both kept as strings.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class BalanceDetails(
    @SerializedName(value = "token")
    val token: String,
    @SerializedName(value = "balance")
    val balance: String,
)
