/*
 * A Runnable that logs an analytics event through its HomeFragment host when run. It then opens a
 * new fragment on the host activity's support fragment manager, with mode choosing the
 * destination. Nothing happens until run is called, and each call builds a fresh fragment.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint

// Mode 0 opens the card-to-card transfer, any other mode opens the request money screen
class HomeNavigationTask(val host: HomeFragment, val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                host.logEvent("home_card_to_card")

                // The TRANSFER feature flag is read on every run and chooses between the
                // transactions flow and the CardToCardFragment, so a flag change takes effect on
                // the next run.
                val fragment: Fragment = if (AppContainer.getInstance().featureFlags().get(SdkFeatureKey.TRANSFER).enabled) {
                    TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main)
                } else {
                    CardToCardFragment().apply {
                        arguments = BundleBuilder.bundleOf(Pair("Main", "main"))
                    }
                }

                // requireActivity throws if the host is not attached, so run must happen while the
                // host fragment is attached.
                val fragmentManager = host.requireActivity().supportFragmentManager
                fragmentManager.openFragment(fragment, true, true)
            }
            else -> {
                host.logEvent("analytics_payments_request_money")
                val fragmentManager = host.requireActivity().supportFragmentManager
                CardSelectFragment().apply {
                    // The "Main" argument here is "home_action", while the mode 0 legacy path
                    // passes "main".
                    arguments = BundleBuilder.bundleOf(Pair("Main", "home_action"))
                }.also {
                    fragmentManager.openFragment(it, true, true)
                }
            }
        }
    }
}
