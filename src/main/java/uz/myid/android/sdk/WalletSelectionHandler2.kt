/*
 * A callback that stores the chosen wallet as the selected wallet of the main view model.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

internal class WalletSelectionHandler2(private val fragment: PaymentChequeFragment) : Function1<Wallet, Unit> {
    override fun invoke(wallet: Wallet) {
        fragment.getMainViewModel().selectedWallet.value = wallet
    }
}
