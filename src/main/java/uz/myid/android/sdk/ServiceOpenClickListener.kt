package uz.myid.android.sdk

import android.view.View

/**
 * The services tab's finance (kind 0) and exchange (any other kind) tiles. Finance opens the
 * currency balances screen, the one that FinanceViewModel serves; exchange opens currency exchange
 * through the fragment's wallet and identification checks, as the home screen's exchange button does.
 */
class ServiceOpenClickListener(private val fragment: AllServicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, CurrencyBalancesFragment(), true, true)
            else -> fragment.openCardsOrPopup { CrossConversionFragment() }
        }
    }
}
