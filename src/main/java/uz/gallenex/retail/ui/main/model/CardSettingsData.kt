package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/**
 * Only token is non-null; the flags and account strings may be absent, so null must be
 * handled apart from false or empty.
 */
data class CardSettingsData(
    @SerializedName("token")
    val token: String,
    @SerializedName("isCashbackOn")
    val isCashbackOn: Boolean?,
    @SerializedName("isOverdraftOn")
    val isOverdraftOn: Boolean?,
    @SerializedName("isInterestOn")
    val isInterestOn: Boolean?,
    @SerializedName("accOper")
    val accOper: String?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("accDebt")
    val accDebt: String?,
    @SerializedName("isOkko")
    val isOkko: Boolean? = null,
    @SerializedName("walletAccount")
    val walletAccount: String? = null,
)
