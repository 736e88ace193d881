package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

class MainActivityCardsSync(val activity: MainActivity) :
    Function1<AppConstants.ClientRole, Unit> {
    override fun invoke(role: AppConstants.ClientRole) {
        // Only users whose role is not client get the sync check and the home refresh; every other
        // role returns without doing anything.
        if (role == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
            // The CARDS_SYNC flag tells whether the cards were synced already
            if (!activity.viewModel.sharedPreferences.getBoolean("CARDS_SYNC", false)) {
                // Cards and wallets are synced from the server while the stored flag stays false.
                activity.viewModel.syncCards()
                activity.viewModel.syncWallets()
            }
            activity.viewModel.refreshHome()
        }
    }
}
