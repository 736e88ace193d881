package uz.myid.android.sdk

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import uz.anormobile.retail.R

/**
 * Spot payments section: a horizontal RecyclerView with its own CompositeAdapter
 * holding the list item delegate and the "see all" item delegate.
 * The scroll state of each row is kept across recycling.
 */
class SpotPaymentsAdapterDelegate(
    val recycledViewPool: RecyclerView.RecycledViewPool,
    onClickOnSpotPaymentsListItem: SpotPaymentsListItemClickHandler,
    onClickOnSpotPaymentsSeeAllItem: SpotPaymentsSeeAllClickHandler,
) : AdapterDelegate() {

    val listItemDelegate = SpotPaymentsListItemDelegate(
        onClickOnListItem = onClickOnSpotPaymentsListItem,
        isCardVisible = false,
    )

    val seeAllDelegate = SpotPaymentsSeeAllItemDelegate(
        onSeeAllClick = onClickOnSpotPaymentsSeeAllItem,
    )

    /**
     * Keyed by outer adapter position; an entry is written on recycle and read on the next bind.
     */
    val savedScrollStates = HashMap<Int, Parcelable?>()

    override fun isForItem(item: ListItemPayload): Boolean = item is SpotPaymentsItem

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            adapter = CompositeAdapter(arrayOf(listItemDelegate, seeAllDelegate))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration())
            // Sharing the pool lets rows reuse each other's item views.
            setRecycledViewPool(recycledViewPool)
        }
        return SpotPaymentsViewHolder(recyclerView)
    }

    override fun onBindViewHolder(
        item: ListItemPayload,
        position: Int,
        holder: ItemViewHolder,
        payloads: List<Any>
    ) {
        item as SpotPaymentsItem
        holder as SpotPaymentsViewHolder
        super.onBindViewHolder(item, position, holder, payloads)

        // Restore horizontal scroll position
        val scrollState = savedScrollStates[position] ?: LinearLayoutManager.SavedState()
        holder.recyclerView.layoutManager?.apply {
            onRestoreInstanceState(scrollState)
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder as SpotPaymentsViewHolder
        // Read before the holder is reused; a detached holder gives NO_POSITION (-1) as the key.
        val position = holder.bindingAdapterPosition
        savedScrollStates[position] = holder.recyclerView.layoutManager?.onSaveInstanceState()
    }

    inner class SpotPaymentsViewHolder(
        val recyclerView: RecyclerView,
    ) : ItemViewHolder(recyclerView, 0) {

        override fun bind(item: ListItemPayload) {
            item as SpotPaymentsItem
            val inner = recyclerView.adapter
            val compositeAdapter = inner as? CompositeAdapter
            // Only a CompositeAdapter can take the item; any other adapter leaves the row
            // unchanged.
            if (compositeAdapter != null) {
                compositeAdapter.submit(item)
            }
        }
    }

    /**
     * Spacing: 8dp between items, 16dp at left/right edges, 24dp bottom (ui_24dp).
     */
    class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Without an adapter there is no item count, so no offsets are set.
            val itemAdapter = parent.adapter ?: return
            val itemEnd = itemAdapter.itemCount - 1
            val itemsIndex = parent.getChildLayoutPosition(view)
            val verticalSpacer8Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_8dp)
            val horizontalSpacer16Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
            val verticalSpacer24Dp = parent.resources.getDimensionPixelSize(R.dimen.ui_24dp)

            // left/right edges = 16dp, betweens = 8dp
            outRect.left = if (itemsIndex != 0) verticalSpacer8Dp else horizontalSpacer16Dp
            // Only the last item gets a right inset, e.g. with 5 items index 4 gets 16dp.
            outRect.right = if (itemsIndex != itemEnd) 0 else horizontalSpacer16Dp
            outRect.bottom = verticalSpacer24Dp
        }
    }
}
