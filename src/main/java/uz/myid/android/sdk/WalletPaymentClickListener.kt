/*
 * Handles a wallet payment click. After a debounce check it logs an event and stores the
 * fragment's selected wallet in the main view model. It then opens a payments fragment when the
 * NewTransfersScreenFlag feature is on, or otherwise switches the main view pager to page 2.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.retail.ui.main.MainActivity

class WalletPaymentClickListener(val fragment: WalletsBigFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The last click time lives on ClickGuard rather than on this instance, so the window is
        // not kept per listener.
        val sinceLastClick = elapsedRealtime - ClickGuard.lastClickTime
        // Повторные нажатия в течение 500 мс игнорируются
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            // Updated only for accepted clicks, so rapid taps do not extend the blocked window.
            ClickGuard.lastClickTime = elapsedRealtime
            val fragment = this.fragment
            fragment.mainViewModel.logEvent("home_cards_wallet_payment")
            // Set before either navigation branch runs.
            fragment.mainViewModel.selectedWalletLiveData.value = fragment.selectedWallet
            if (AppContainer.getInstance().featureFlags().getFeatureValue(NewTransfersScreenFlag).enabled) {
                val activity = fragment.activity
                if (activity != null) {
                    val supportFragmentManager: FragmentManager? = activity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        UiUtils.replaceFragmentPlain(supportFragmentManager, PaymentsFragment.Factory.create(MainPaymentArgs("Cards")))
                    }
                }
            } else {
                // This branch requires an attached fragment hosted by MainActivity:
                // requireActivity throws otherwise, and the cast fails for any other host.
                val activity = fragment.requireActivity()
                (activity as MainActivity).binding.viewPager.setCurrentItem(2)
            }
        }
    }
}
