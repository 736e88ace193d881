package uz.gallenex.retail.ui.main.fragments.credit.model

import uz.myid.android.sdk.SerializedName

/** Repays credit [loanId] from its account [account] (acc8) with the account's balance [amount] (saldo8). */
data class RepayCreditAccountRequest(
    @SerializedName("loanId") val loanId: String,
    @SerializedName("account") val account: String?,
    @SerializedName("amount") val amount: String?,
)
