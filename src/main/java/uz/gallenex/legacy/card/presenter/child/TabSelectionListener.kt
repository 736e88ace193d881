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
        // Tabs without a Selector tag do not change the filter, though they may still be tracked
        // above.
        val selector = tab?.tag as? ForeignCurrencyViewModel.Selector ?: return
        page.viewModel.updatePageFilter(selector)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Once any tab loses selection, every later selection counts as a user choice for
        // analytics.
        selectionState.element = false
    }
}
