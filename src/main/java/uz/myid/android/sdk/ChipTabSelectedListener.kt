/*
 * Keeps chip views inside TabLayout tabs in step with selection. The unselected tab's chip goes
 * back to Standard, the selected one turns Selected, and the chip selector's listener then gets
 * the tab's tag and position.
 */
package uz.myid.android.sdk

import com.google.android.material.tabs.TabLayout

import uz.gallenex.uikit.view.chips.ChipSelector

class ChipTabSelectedListener(
    val chipSelector: ChipSelector
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        (view as? ChipView)?.setState(ChipState.Standard)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.customView
        (view as? ChipView)?.setState(ChipState.Selected)
        // Both arguments are null when the tab is null, and nothing is invoked if no listener is
        // set.
        chipSelector.selectListener?.invoke(tab?.tag, tab?.position)
    }
}
