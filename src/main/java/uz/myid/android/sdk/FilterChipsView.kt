/*
 * Binds a RecyclerView to a composite adapter that holds a single FilterTypeChipAdapter, which
 * forwards chip clicks to the given callback. The init block attaches the adapter and a spacing
 * decoration, so the view is ready as soon as the object is built.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType

class FilterChipsView(
    val view: RecyclerView,
    onFilterChipTypeClick: (FilterType) -> Unit
) {

    val adapter = CompositeAdapter(
        FilterTypeChipAdapter(onFilterChipTypeClick),
    )

    init {
        view.adapter = adapter
        view.addItemDecoration(
            ItemSpacingDecoration(view.context)
        )
    }

    class ItemSpacingDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {

        /**
         * The pixel sizes are read once, when the decoration is created, and then reused for every
         * item.
         */
        val smallSpacing =
            context.resources.getDimensionPixelSize(R.dimen.ui_4dp)
        val largeSpacing =
            context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val holder = parent.getChildViewHolder(view)
            val itemCount = parent.adapter?.itemCount ?: 0

            val oldPosition = holder.oldPosition
            val position = holder.bindingAdapterPosition

            // The first chip, or one whose old position was 0, gets a 16dp left gap; every other
            // chip gets 4dp.
            val left = if (oldPosition == 0 || position == 0) largeSpacing else smallSpacing
            // Only the last chip of two or more gets a 16dp right gap. With 5 items, position 4
            // gets 16dp and positions 0 to 3 get 0. A single item, or a missing adapter that
            // counts as 0, gets no right gap.
            val right = if (itemCount - 1 == 0 || position != itemCount - 1) 0 else largeSpacing

            outRect.set(left, 0, right, 0)
        }
    }
}
