/*
 * Pairs a card token, wallet account and action, all required non-null strings.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class SetOkkoRequest(
    @SerializedName("cardToken")
    val cardToken: String,
    @SerializedName("walletAccount")
    val walletAccount: String,
    @SerializedName("action")
    val action: String
)
