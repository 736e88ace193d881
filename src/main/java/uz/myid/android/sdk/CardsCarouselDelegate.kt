/*
 * Shows a ReadOnlyPaymentList as a horizontal RecyclerView nested in an outer list, building the
 * nested list in code for each holder. Each nested list gets its own CompositeAdapter around one
 * shared ClickCallback and uses the caller's view pool. Scroll positions survive recycling:
 * onViewRecycled saves the layout-manager state under the holder's position, and onBindViewHolder
 * restores it for the position being bound.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

internal class CardsCarouselDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    onClickMyHome: () -> Unit,
    onClickCreateEmpty: () -> Unit,
) : AdapterDelegate<ReadOnlyPaymentList, ItemViewHolder>() {
    /**
     * Entries are overwritten but never removed, so a different item later bound at the same
     * position starts at the saved offset.
     */
    private val scrollStates = HashMap<Int, Parcelable?>()
    private val adapter = ClickCallback(
        onClickCreateEmpty = onClickCreateEmpty,
        onClickMyHome = onClickMyHome,
    )

    override fun isForViewType(item: ListItemPayload): Boolean =
        item is ReadOnlyPaymentList

    override fun onCreateViewHolder(
        parent: ViewGroup,
    ): ItemViewHolder = CarouselViewHolder(
        RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            adapter = CompositeAdapter(this@CardsCarouselDelegate.adapter)
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            addItemDecoration(ItemSpacingDecoration())
            // A shared pool lets card views from one carousel be reused by another.
            setRecycledViewPool(recyclerViewPool)
        },
    )

    override fun onBindViewHolder(
        item: ReadOnlyPaymentList,
        position: Int,
        holder: ItemViewHolder,
        payloads: MutableList<Any>,
    ) {
        super.onBindViewHolder(item, position, holder, payloads)
        (holder as CarouselViewHolder).apply {
            // When nothing was saved for this position, the empty SavedState replaces whatever
            // state a reused holder kept from its previous item.
            recyclerView.layoutManager?.onRestoreInstanceState(
                scrollStates[position]
                    ?: LinearLayoutManager.SavedState(),
            )
        }
    }

    override fun onViewRecycled(
        holder: ItemViewHolder,
    ) {
        (holder as CarouselViewHolder).apply {
            // When the holder is no longer tied to an adapter item, this position is NO_POSITION,
            // and the state is stored under -1.
            scrollStates[holder.bindingAdapterPosition] = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    private inner class CarouselViewHolder(
        val recyclerView: RecyclerView,
    ) : ItemViewHolder(recyclerView) {
        override fun bind(
            item: ListItemPayload,
        ) {
            (recyclerView.adapter as? CompositeAdapter)?.setItems(item as ReadOnlyPaymentList)
        }
    }

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The first card gets ui_16dp on the left and the others ui_8dp, only the last card
            // gets ui_16dp on the right, and all get ui_24dp below. With three cards the left
            // offsets are ui_16dp, ui_8dp, ui_8dp and the right offsets 0, 0, ui_16dp.
            parent.adapter?.let {
                val lastIndex = it.itemCount - 1
                val viewAdapterPosition = parent.getChildLayoutPosition(view)
                val spacingItem = parent.resources.getDimensionPixelSize(R.dimen.ui_8dp)
                val spacingStartEnd = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
                val spacingTopBottom = parent.resources.getDimensionPixelSize(R.dimen.ui_24dp)

                outRect.apply {
                    left = if (viewAdapterPosition == 0) {
                        spacingStartEnd
                    } else {
                        spacingItem
                    }

                    right = if (viewAdapterPosition == lastIndex) {
                        spacingStartEnd
                    } else {
                        0
                    }

                    bottom = spacingTopBottom
                }
            }
        }
    }
}
