/*
 * Styles an AppCompatTextView as a chip through one GradientDrawable background. setState
 * recolours that background, and setChipListItems fills in the title, start icon and
 * size-dependent padding; the two calls are independent.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import uz.anormobile.retail.R

/**
 * One chip of a ChipSelector: a rounded label with its optional icon; the selected chip is drawn
 * dark with light text, the others light with dark text.
 */
class ChipView(context: Context) : AppCompatTextView(context) {

    /**
     * Kept as a field so setState can change the fill without replacing the background.
     */
    private val shape = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.ui_16dp)
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        background = shape
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
        setState(ChipState.Standard)
    }

    fun setChipListItems(item: ChipListItem) {
        text = item.title.resolve(context)
        // A null icon passes 0, which leaves no start drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
        // Small uses the ui_4dp and ui_12dp dimensions; any other size uses ui_8dp and ui_16dp.
        val vertical = resources.getDimensionPixelSize(if (item.size == ChipSize.Small) R.dimen.ui_4dp else R.dimen.ui_8dp)
        val horizontal = resources.getDimensionPixelSize(if (item.size == ChipSize.Small) R.dimen.ui_12dp else R.dimen.ui_16dp)
        setPadding(horizontal, vertical, horizontal, vertical)
    }

    fun setState(state: ChipState) {
        val selected = state == ChipState.Selected
        shape.setColor(if (selected) Color.rgb(0x21, 0x21, 0x21) else Color.rgb(0xEE, 0xEE, 0xEE))
        setTextColor(if (selected) Color.WHITE else Color.rgb(0x21, 0x21, 0x21))
    }
}
