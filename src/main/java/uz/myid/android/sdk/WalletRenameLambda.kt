/*
 * Callback run when a wallet rename finishes. On a saved result it logs an event, copies the new
 * name onto the matching wallet and republishes the wallet list; an unsaved result changes
 * nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletRenameLambda(val viewModel: WalletsBigFragment) : Function1<Boolean, Unit> {
    override fun invoke(isSaved: Boolean) {
        val updatedWallets = ArrayList<Wallet>()

        if (isSaved) {
            viewModel.mainViewModel.logEvent("home_cards_wallet_rename")

            // A null current list skips the loop, so an empty list is published. The rename
            // changes the existing Wallet objects in place, and only the list instance is new.
            viewModel.mainViewModel.wallets.getValue()?.forEach { wallet ->
                if (wallet.id == viewModel.selectedWallet?.id) {
                    wallet.name = viewModel.walletName
                }
                updatedWallets.add(wallet)
            }

            viewModel.mainViewModel.wallets.setValue(updatedWallets)
        }
    }
}
