/*
 * Click callback that posts the chosen wallet to the screen's view model as its selected wallet.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletSelectionHandler(private val fragment: CameraScreen) : Function1<Wallet, Unit> {
    override fun invoke(wallet: Wallet) {
        fragment.viewModel.selectedWallet.postValue(wallet)
    }
}
