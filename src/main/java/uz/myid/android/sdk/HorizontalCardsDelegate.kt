/*
 * Renders an order-cards item as a nested horizontal carousel whose cards snap one at a time and
 * can sit in the middle of the screen. Each view holder wraps its own RecyclerView that uses the
 * shared outer view pool. When a holder is recycled, the inner layout manager's scroll state is
 * saved under its adapter position and the holder is marked. The next bind then restores the state
 * stored for the holder's new position, so each row keeps its own scroll offset.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.main.ui.delegates.ProminentLayoutManager
import uz.anormobile.retail.R

class HorizontalCardsDelegate(
    val recyclerViewPool: RecyclerView.RecycledViewPool,
    onOrderCardClick: () -> Unit,
    onClick: () -> Unit,
) : AdapterDelegate<OrderCardsItem, HorizontalCardsDelegate.CardsViewHolder>() {

    val onOrderCardClick = onOrderCardClick
    val onClick = onClick
    /**
     * Inner scroll states keyed by outer adapter position; entries are written only in
     * onViewRecycled and read only in bindViewHolder.
     */
    val scrollStates = HashMap<Int, Parcelable?>()
    var shouldRestoreState = false

    override fun createViewHolder(parent: ViewGroup): CardsViewHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            adapter = CompositeAdapter(
                OrderCardDelegate(onOrderCardClick, onClick)
            )
            layoutManager = ProminentLayoutManager(context)
            setPadding(0,0,0,resources.getDimensionPixelSize(R.dimen.ui_12dp))
            // Inner carousels draw card views from the pool passed in, so cards can be reused
            // across rows.
            setRecycledViewPool(recyclerViewPool)
            addItemDecoration(EdgeSpacingDecoration(context))
            addItemDecoration(CenterPeekDecoration(context))
            // Makes scrolling settle on a single card after a fling.
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this)
            // No item animations run when the inner list content changes.
            itemAnimator = null
        }
        return CardsViewHolder(recyclerView)
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is OrderCardsItem
    }

    override fun bindViewHolder(
        item: OrderCardsItem,
        position: Int,
        holder: CardsViewHolder,
        payloads: List<Any>
    ) {
        super.bindViewHolder(item, position, holder, payloads)
        // Only holders that went through onViewRecycled restore state; a newly created holder
        // keeps its inner list's initial position.
        if(holder.restorePending) {
            // A position with no saved entry still gets a fresh SavedState restored, instead of
            // being left with the scroll of the row the holder showed before.
            val state = scrollStates[position] ?: LinearLayoutManager.SavedState()
            holder.recyclerView.layoutManager?.onRestoreInstanceState(state)
            holder.restorePending = false
        }
    }

    override fun onViewRecycled(holder: CardsViewHolder) {
        // This can be NO_POSITION (-1) once the item is gone, and the state is then stored under
        // -1.
        val position = holder.bindingAdapterPosition
        scrollStates[position] = holder.recyclerView.layoutManager?.onSaveInstanceState()
        holder.restorePending = true
    }

    inner class CardsViewHolder(
        val recyclerView: RecyclerView
    ) : AdapterDelegate.ItemViewHolder<OrderCardsItem>(recyclerView, 0) {

        var restorePending = false

        /**
         * If the inner adapter is not a CompositeAdapter, the cast yields null and nothing is
         * submitted.
         */
        override fun bind(item: OrderCardsItem) {
            (recyclerView.adapter as? CompositeAdapter)?.submitItem(item)
        }
    }

    /**
     * Gives every card the ui_6dp spacing on both sides except the outer side of the first and
     * last card, so neighbours end up two spacings apart.
     */
    class EdgeSpacingDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {

        private val spacing: Int =
            context.resources.getDimensionPixelSize(R.dimen.ui_6dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            outRect.left = if (position == 0) 0 else spacing
            outRect.right =
                if (position == state.itemCount - 1) 0 else spacing
        }
    }

    /**
     * Pads the first card on the left and the last on the right by half the width left over beside
     * one card, so each can be centered. Example: a 1080 px list and a 540 px card give (1080 -
     * 540) / 2 = 270 px.
     */
    class CenterPeekDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {

        private val cardWidth: Int =
            context.resources.getDimensionPixelSize(R.dimen.ui_180dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val screenWidth = parent.layoutManager?.width ?: 0
            val offset = ((screenWidth - cardWidth) / 2)
            val itemCount = parent.adapter?.itemCount ?: 0

            // RecyclerView sums these offsets with the edge spacing; with a single card position 0
            // matches the first branch, so only left padding is added.
            when (position) {
                0 -> outRect.left = offset
                itemCount - 1 -> outRect.right = offset
            }
        }
    }
}
