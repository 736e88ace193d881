/*
 * Renders a MyHomesList item as a nested vertical RecyclerView whose rows can be reordered by
 * dragging. The delegate owns one CompositeAdapter and one ItemTouchHelper, and every view holder
 * it creates uses both. Rows begin a drag through StartDragCallback, moves are reported through
 * AdapterMoveCallback to onItemsMoved, and the end of a drag goes to onDragFinished. Binding
 * pushes the whole item into the shared adapter.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ActiveProductsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    onHomeClick: ProductClickListener,
    onDragFinished: OnLastVisibleItemListener,
    onItemsMoved: ItemsMovedListener
) : AdapterDelegate<MyHomesList, ActiveProductsDelegate.ItemViewHolder>() {

    /**
     * Built once per delegate, so each new inner list re-attaches this same helper to itself.
     */
    private val touchHelper = ItemTouchHelper(
        ItemTouchDragCallback(
            AdapterMoveCallback(this, onItemsMoved),
            onDragFinished
        )
    )

    /**
     * Shared by all inner lists this delegate creates, so an update from any bind changes the data
     * behind all of them.
     */
    private val adapter = CompositeAdapter(
        PaymentItemAdapter(StartDragCallback(this), onHomeClick)
    )

    override fun isForViewType(item: ListItemBinder): Boolean {
        return item is MyHomesList
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return RecyclerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adapter = this@ActiveProductsDelegate.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration(context))
            // The pool passed in lets row views be recycled across the nested lists instead of
            // each list keeping its own.
            setRecycledViewPool(recyclerViewPool)
            touchHelper.attachToRecyclerView(this)
            elevation = 1f
        }.run { ItemViewHolder(this) }
    }

    inner class ItemViewHolder(view: RecyclerView) :
        AdapterDelegate.ItemViewHolder(view) {

        val recyclerView: RecyclerView = view

        /**
         * The cast throws ClassCastException for any other item type, and isForViewType is what
         * limits binding to MyHomesList. If the inner adapter is not a CompositeAdapter, the
         * update is silently skipped.
         */
        override fun bind(item: ListItemBinder) {
            item as MyHomesList
            (recyclerView.adapter as? CompositeAdapter)?.updateItem(item)
        }
    }
}
