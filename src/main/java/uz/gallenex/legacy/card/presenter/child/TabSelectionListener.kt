/*
 * Handles tab picks for the two card pages: each selection may send a P2P analytics event, then
 * passes the tab's tag to the page's view model. The shared BooleanRef starts true and turns false
 * on the first unselect, so the selection made while the tabs are first built is never tracked.
 */
package uz.gallenex.legacy.card.presenter.child

import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref.BooleanRef
import uz.myid.android.sdk.CardSettingsLocalEvent

class TabSelectionListener(
    val page: ForeignCurrencyPage,
    val selectionState: BooleanRef
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //Do nothing
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        //Skip first init
        if (page.callScreen == "P2P" && !selectionState.element) {
            page.analyticsManager.track(
                CardSettingsLocalEvent.SelectPaymentSettingsCardAnalytic(
                    cardCurrencyTabClick = tab?.text.toString(),
                    paymentMethod = page.screenFrom,
                    cardBrand = page.cardBrand
                )
            )
        }
        // A null tab, or a tag that is not a Selector, ends here with no filter change.
        val selector = tab?.tag as? ForeignCurrencyViewModel.Selector ?: return
        page.viewModel.updatePageFilter(selector)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        selectionState.element = false
    }
}

/** The tab listener of the sum page (UzsCardPage): the same tracking, then the brand of the tab picked. */
class UzsTabSelectionListener(
    private val page: UzsCardPage,
    private val selectionState: BooleanRef,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        selectionState.element = false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Analytics fire only on the P2P screen and only while the flag is false.
        if (page.callScreen == "P2P" && !selectionState.element)
            page.service.track(
                CardSettingsLocalEvent.SelectPaymentSettingsCardAnalytic(tab?.text.toString(), page.screenFrom, page.cardBrand)
            )

        // A tag that is not a BalanceViewModel.Selection returns before updateBrand is called.
        with(page) {
            (tab?.tag as? BalanceViewModel.Selection
                ?: return).let(balanceViewModel::updateBrand)
        }
    }
}
