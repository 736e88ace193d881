package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.view.View

import uz.myid.android.sdk.Dk1
import uz.myid.android.sdk.Ek1
import uz.myid.android.sdk.uB

/**
 * Each click logs an analytics event, then asks for a new wallet in the fragment's current
 * currency.
 */
class NextClickHandler(val fragment: AddWalletFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Analytics event for the "next" button on the open wallet screen
        uB.a.a().d().c(Dk1(12, Ek1.OPEN_WALLET_NEXT_MAIN.value, "OpenWallet", null, false))
        // The view is passed along so the success dialog can read its message from the view's
        // context.
        fragment.viewModel.createWallet(fragment.currency, OpenWalletCallback(fragment, view))
    }
}
