package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus

class IdentificationStatusObserver(val host: HomeFragment) : (IdentificationStatus?) -> Unit {
    override fun invoke(status: IdentificationStatus?) {
        when(status){
            IdentificationStatus.CANCELED -> {
                // Cancelled identification replaces the list with one remote identification card.
                HomeFragment.updateRecyclerList(host = host, list = listOf(BankProductsModel(type = remoteIdentification)))
                // The suggestion is marked as shown right after display, so the next cancelled
                // status depends on shouldShowRemoteSuggest again.
                if (host.homesViewModel.shouldShowRemoteSuggest()) {
                    RemoteSuggestDialog().showSuggest(host.requireActivity().supportFragmentManager)
                    host.homesViewModel.onRemoteSuggestShown()
                }
            }
            IdentificationStatus.WAITING -> {
                HomeFragment.updateRecyclerList(host = host, list = listOf(BankProductsModel(type = remoteIdentificationWaiting)))
            }
            IdentificationStatus.SUCCESSFULLY_FINISHED -> {
                // A finished identification loads user data if needed and resyncs wallets; a
                // change to full only resyncs wallets.
                host.mainViewModel.fetchUserDataIfNeeded()
                host.mainViewModel.syncWallets()
            }
            IdentificationStatus.CHANGED_TO_FULL -> {
                host.mainViewModel.syncWallets()
            }
            // A null status changes nothing.
            null -> {}
        }
    }
}
