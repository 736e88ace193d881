/*
 * Renders a CategoryChipListItem as a full-width ChipSelector row and pads those rows with an item
 * decoration. The delegate matches payloads by type and builds a ChipSelector view holder. On
 * bind, it hooks up a SelectionCallback that carries both the adapter and the holder, then hands
 * the item and the holder's chip index to the selector. The decoration looks up each child's view
 * holder and insets chip rows only.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.uikit.view.chips.ChipSelector
import uz.anormobile.retail.R

internal class ChipsAdapter(val onChipClick: (PaymentCategoryTagId?) -> Unit) :
    AdapterDelegate<CategoryChipListItem, ChipsAdapter.ChipViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is CategoryChipListItem

    override fun createViewHolder(parent: ViewGroup): ChipViewHolder {
        return ChipViewHolder(
            ChipSelector(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            },
        )
    }

    inner class ChipViewHolder(val chipSelector: ChipSelector) :
        AdapterDelegate.ItemViewHolder(chipSelector, 0) {
        /**
         * Starts at 0 and is passed to setItems on each bind.
         */
        var chipIndex: Int = 0

        override fun bind(item: ListItemPayload) {
            // The cast throws if a non-chip payload reaches this holder, and isForViewType admits
            // only CategoryChipListItem.
            item as CategoryChipListItem

            // Each bind makes a new SelectionCallback from the adapter and this holder, replacing
            // the listener set by the previous bind.
            val selection = SelectionCallback(this@ChipsAdapter, this)
            chipSelector.setChipSelectListener(selection)

            chipSelector.setItems(item, chipIndex)
        }
    }

    class ChipSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // A holder that is not a ChipViewHolder, or a null result from the lookup, gets no
            // offsets from this decoration.
            val isChip = parent.findViewHolderForLayoutPosition(
                parent.getChildLayoutPosition(
                    view,
                ),
            ) is ChipViewHolder
            if (isChip) {
                val bottomInset = parent.resources.getDimensionPixelSize(
                    R.dimen.ui_8dp,
                )
                val horizontalInset = parent.resources.getDimensionPixelSize(
                    R.dimen.ui_16dp,
                )
                // Chip rows get the 16dp resource as left and right padding and the 8dp resource
                // below. The top offset is left as given.
                outRect.left = horizontalInset
                outRect.right = horizontalInset
                outRect.bottom = bottomInset
            }
        }
    }
}
