/*
 * Handles a click as a function from View to Unit: it logs an analytics event, then starts wallet
 * creation through the fragment's view model.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.view.View

import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.ExchangeField
import uz.myid.android.sdk.ExchangeRequest
import uz.myid.android.sdk.currency

class NextClickHandler(val fragment: AddWalletFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Analytics event for the "next" button on the open wallet screen
        AppContainer.getContainer().eventTracker.track(ExchangeRequest(12, ExchangeField.OPEN_WALLET_NEXT_MAIN.value, "OpenWallet", null, false))
        // The clicked view is passed into the callback, which later reads a string from its
        // context for the success dialog.
        fragment.viewModel.createWallet(fragment.currency, OpenWalletCallback(fragment, view))
    }
}
