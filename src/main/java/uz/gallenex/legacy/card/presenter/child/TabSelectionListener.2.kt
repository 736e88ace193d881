package uz.gallenex.legacy.card.presenter.child

import com.google.android.material.tabs.TabLayout
import uz.myid.android.sdk.S14
import uz.myid.android.sdk.Yr3

class TabSelectionListener(
    private val page: UzsCardPage,
    private val selectionState: S14,
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Clearing the flag on unselect lets the next selection be reported to analytics again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        selectionState.a = false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Analytics fire only on the P2P screen and only while the S14 flag is false.
        if (page.callScreen == "P2P" && !selectionState.a)
            page.analyticsManager.c(Yr3(tab?.text.toString(), page.screenFrom, page.cardBrand))

        // Tabs whose tag is not a Selection are ignored and leave the brand unchanged.
        with(page) {
            (tab?.tag as? BalanceViewModel.Selection
                ?: return).let(balanceViewModel::updateBrand)
        }
    }
}
