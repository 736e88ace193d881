/*
 * Holds a card balance result with a required tokenOrPan. Unlike CardBalance, it keeps balance as
 * a Long, adds a numeric currencyCode and lists per-account balances.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model.balance

import uz.myid.android.sdk.SerializedName

data class MasterCardBalance(
    @SerializedName("tokenOrPan")
    val tokenOrPan: String,
    @SerializedName("balance")
    val balance: Long?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("currencyCode")
    val currencyCode: Int?,
    @SerializedName("accounts")
    val accounts: ArrayList<MasterCardBalanceAccount>?
)
