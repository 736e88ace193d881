/*
 * Callback that receives a wallet and sets the fragment's locked and loading flags to true.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletUpdateAction(private val viewModel: DepositInfoFragment) :
    (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        viewModel.isLocked.update(true)
        viewModel.showLoading.update(true)
    }
}
