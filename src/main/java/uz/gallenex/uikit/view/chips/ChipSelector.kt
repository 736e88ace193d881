/*
 * A scrollable tab strip with its indicator, ripple and background removed, where each tab shows a
 * chip built from one item of a ChipItems list. setItems clears and rebuilds every tab, pads each
 * one on its right and copies the item's tag onto the tab. Selection events go to a
 * ChipTabSelectedListener that is given this view. selectListener holds the callback, which is set
 * directly or through setChipSelectListener.
 */
package uz.gallenex.uikit.view.chips

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import uz.anormobile.retail.R
import uz.myid.android.sdk.ChipItems
import uz.myid.android.sdk.ChipTabSelectedListener
import uz.myid.android.sdk.ChipView

class ChipSelector(
    context: Context,
    attrs: AttributeSet?
) : TabLayout(context, attrs) {

    var selectListener: ((data: Any?, index: Int?) -> Unit)? = null

    init {
        setClipToPadding(false)
        tabMode = MODE_SCROLLABLE
        tabRippleColor = null
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setSelectedTabIndicator(null)
        addOnTabSelectedListener(ChipTabSelectedListener(this))
    }

    /**
     * Calling this again replaces all earlier tabs rather than appending to them.
     */
    fun setItems(items: ChipItems?, selectedIndex: Int = defaultIndex) {
        removeAllTabs()
        val space = resources.getDimensionPixelSize(R.dimen.ui_8dp)
        // If items or its list is null, the strip is left empty after removeAllTabs.
        items?.items?.forEachIndexed { index, chipListItem ->
            val chip = ChipView(context)
            chip.setChipListItems(chipListItem)
            val tab = newTab()
            tab.customView = chip
            // Right-only padding spaces the chips apart without adding space before the first one.
            tab.view.setPadding(0, 0, space, 0)
            tab.tag = chipListItem.tag
            // Only the tab whose index equals selectedIndex (0 by default) is added as selected.
            addTab(tab, index == selectedIndex)
        }
    }

    fun setChipSelectListener(onSelect: (data: Any?, index: Int?) -> Unit) {
        selectListener = onSelect
    }

    companion object {
        private const val defaultIndex = 0
    }
}
