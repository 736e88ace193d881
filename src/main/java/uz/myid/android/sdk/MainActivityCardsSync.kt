package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

class MainActivityCardsSync(val activity: MainActivity) : xq2(1),
    Function1<ClientStatus.ClientRole, Unit> {
    override fun invoke(role: ClientStatus.ClientRole) {
        // Only users whose role is not client get the sync check and the home refresh; every other
        // role returns without doing anything.
        if (role == ClientStatus.ClientRole.ROLE_NOT_CLIENT) {
            // The CARDS_SYNC flag tells whether the cards were synced already
            if (!activity.viewModel.preferences.getBoolean("CARDS_SYNC", false)) {
                // Sync is started and marked at most once while the stored flag stays false.
                activity.viewModel.startCardsSync()
                activity.viewModel.markCardsSynced()
            }
            activity.viewModel.refreshHome()
        }
    }
}
