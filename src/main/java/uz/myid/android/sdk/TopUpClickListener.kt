package uz.myid.android.sdk

import android.view.View
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint

/**
 * The home screen's top-up button: for clients, opens the transfers flow (as the home's P2P promo
 * card does), where a card is topped up from another one.
 */
class TopUpClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.runForClient {
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            AmountFormatter.openFragment(
                supportFragmentManager,
                TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main),
                true,
                true
            )
        }
    }
}
