/*
 * Reacts to the outcome of the wallet creation that NextClickHandler starts. On success it logs a
 * popup-accept event, shows a WalletCreatedDialog with the currency and a message in its
 * arguments, and schedules a wallet reload. On failure it opens the error fragment through the
 * activity's fragment manager.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import uz.anormobile.retail.R
import uz.myid.android.sdk.AddWalletErrorFragment
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.ExchangeField
import uz.myid.android.sdk.ExchangeRequest
import uz.myid.android.sdk.WalletCreatedDialog
import uz.myid.android.sdk.currency
import uz.myid.android.sdk.openFragment
import uz.myid.android.sdk.sharedViewModel

class OpenWalletCallback(
    val fragment: AddWalletFragment,
    val view: View
) : AddWalletFragment.WalletCallback {

    override fun onSuccess() {
        // Analytics event for accepting the open wallet popup
        AppContainer.getContainer().eventTracker.track(
            ExchangeRequest(4, ExchangeField.OPEN_WALLET_POPUP_ACCEPT.value, "OpenWallet",
                mapOf("popup_text" to fragment.getString(R.string.glad_for_virtual)), false)
        )

        val successDialog = WalletCreatedDialog()
        // Reuses an existing arguments bundle or creates one, so the non-null assertions below
        // always hold.
        if (successDialog.arguments == null) {
            successDialog.arguments = Bundle()
        }
        successDialog.arguments!!.putString("currency", fragment.currency)
        successDialog.arguments!!.putString(
            "message",
            view.context.getString(R.string.after_a_few_minutes_the_account_will_be_displayed_in_the_wallets_section)
        )
        // Showing through childFragmentManager hosts the dialog under this fragment rather than
        // the activity.
        successDialog.show(fragment.childFragmentManager, "dialog")
        // Reloads the wallets on the main thread five seconds after the dialog is shown, without
        // waiting for it to close.
        Handler(Looper.getMainLooper()).postDelayed({ fragment.sharedViewModel.loadWallets() }, 5000L)
    }

    override fun onFailure() {
        // requireActivity throws if the fragment is no longer attached to an activity when the
        // failure arrives.
        openFragment(fragment.requireActivity().supportFragmentManager, AddWalletErrorFragment(), false, true)
    }
}
