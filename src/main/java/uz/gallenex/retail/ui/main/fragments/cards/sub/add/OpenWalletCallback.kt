package uz.gallenex.retail.ui.main.fragments.cards.sub.add

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import uz.anormobile.retail.R
import uz.myid.android.sdk.BC4
import uz.myid.android.sdk.D30
import uz.myid.android.sdk.Dk1
import uz.myid.android.sdk.Ek1
import uz.myid.android.sdk.nI4
import uz.myid.android.sdk.ri1
import uz.myid.android.sdk.uB
import uz.myid.android.sdk.yG1

class OpenWalletCallback(
    val fragment: AddWalletFragment,
    val view: View
) : AddWalletFragment.WalletCallback {

    override fun onSuccess() {
        // Analytics event for accepting the open wallet popup
        uB.a.a().d().c(
            Dk1(4, Ek1.OPEN_WALLET_POPUP_ACCEPT.value, "OpenWallet",
                nI4.g("popup_text", fragment.getString(R.string.glad_for_virtual)), false)
        )

        val successDialog = BC4()
        // A newly built dialog may have no arguments yet, so a Bundle is created before the
        // non-null reads below.
        if (successDialog.arguments == null) {
            successDialog.arguments = Bundle()
        }
        // The dialog reads the currency and message from its arguments, so both are set before
        // show.
        successDialog.arguments!!.putString("currency", fragment.currency)
        successDialog.arguments!!.putString(
            "message",
            view.context.getString(R.string.after_a_few_minutes_the_account_will_be_displayed_in_the_wallets_section)
        )
        successDialog.show(fragment.childFragmentManager, "dialog")
        // Runs D30 on the main thread five seconds after the dialog is shown, without waiting for
        // it to close.
        Handler(Looper.getMainLooper()).postDelayed(D30(fragment, 22), 5000L)
    }

    override fun onFailure() {
        // Failure goes through the activity's fragment manager, not the fragment's child manager
        // used on success.
        yG1.d(fragment.requireActivity().supportFragmentManager, ri1(), false, true)
    }
}
