/*
 * Handles a loaded wallet list by walking the wallets and then asking the fragment's main view
 * model for microloan details.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletsLoadedHandler(private val viewModel: HomeFragment) :
    (ArrayList<Wallet>) -> Unit {
    override fun invoke(wallets: ArrayList<Wallet>) {
        for (wallet in wallets) {
            if (wallet.account.hasUzsCurrencyCode()) {
                wallet.account.startsWith("200", false)
            }
        }

        val microloanVersions: Set<String> = HomeFragment.microloanVersions
        // This is requested after the loop whatever the wallets contain, including for an empty
        // list.
        viewModel.mainViewModel.getMicroloanDetails()
    }
}
