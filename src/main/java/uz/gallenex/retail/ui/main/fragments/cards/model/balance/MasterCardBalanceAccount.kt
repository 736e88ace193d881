/*
 * Holds one entry of MasterCardBalance.accounts. Its balance and currencyCode are non-null
 * strings, unlike the parent's Long and Int.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model.balance

import uz.myid.android.sdk.SerializedName

data class MasterCardBalanceAccount(
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("balance")
    val balance: String,
    @SerializedName("currencyCode")
    val currencyCode: String
)
