/*
 * One-off wallet outcomes: two navigation targets and a plain-text error.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

internal sealed interface WalletEffect {
    data object NavigateToReplenishment : WalletEffect
    /**
     * Withdrawal carries the account that it targets.
     */
    data class NavigateToWithdrawal(val walletAccount: String) : WalletEffect
    data class ShowError(val text: Text.Plain) : WalletEffect
}
