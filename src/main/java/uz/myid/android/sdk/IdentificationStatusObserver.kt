/*
 * Reacts to identification status changes on the home screen. A canceled status renders a remote
 * identification card and may offer a suggestion dialog. A waiting status renders a waiting card.
 * A finished status fetches user data if needed and reloads wallets, and a change to full reloads
 * wallets only.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus

class IdentificationStatusObserver(val host: HomeFragment) : (IdentificationStatus?) -> Unit {
    override fun invoke(status: IdentificationStatus?) {
        when(status){
            IdentificationStatus.CANCELED -> {
                host.renderCards(listOf(BankProductsModel(productType = AppConstants.REMOTE_IDENTIFICATION)))
                // disableSuggestRemoteDialog runs right after the dialog is shown, so it is called
                // only when the check allowed showing it.
                if (host.homesViewModel.shouldShowSuggestDialog()) {
                    RemoteSuggestDialog(0).showSuggest(host.requireActivity().supportFragmentManager)
                    host.homesViewModel.disableSuggestRemoteDialog()
                }
            }
            IdentificationStatus.WAITING -> {
                host.renderCards(listOf(BankProductsModel(productType = AppConstants.REMOTE_IDENTIFICATION_WAITING)))
            }
            IdentificationStatus.SUCCESSFULLY_FINISHED -> {
                host.mainViewModel.fetchUserDataIfNeeded()
                host.mainViewModel.loadWallets()
            }
            IdentificationStatus.CHANGED_TO_FULL -> {
                host.mainViewModel.loadWallets()
            }
            // A null status leaves the screen unchanged.
            null -> {}
        }
    }
}
