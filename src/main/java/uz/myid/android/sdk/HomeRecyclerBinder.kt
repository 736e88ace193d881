/*
 * Binds a RecyclerView to a composite adapter whose delegates render create-group cards, headings,
 * a nested homes list, payment templates and placeholders, passing the click, move and drop
 * callbacks to them. Construction attaches the adapter and a spacing decoration, after which
 * callers push rows through submitList. Diffing matches rows by listId, treats two home lists as
 * equal when their items match after sorting, and asks the new row for its change payload.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class HomeRecyclerBinder(
    recyclerView: RecyclerView,
    onCreateGroupClick: CreateGroupClickListener,
    onHomeClick: ProductClickListener,
    onPaymentTemplateClick: MerchantClickListener,
    onItemsMoved: ItemsMovedListener,
    onHomeDrop: OnLastVisibleItemListener
) {
    private val view = recyclerView

    private val adapter = CompositeAdapter(
        diffCallback = diffCallback,
        itemManager = ItemDelegates(
            CreateGroupCardDelegate(onCreateGroupClick),
            HeadingDelegate(),
            HomesListDelegate(
                viewPool = RecyclerView.RecycledViewPool(),
                clickListener = onHomeClick,
                onItemsMoved = onItemsMoved,
                onDragFinished = onHomeDrop
            ),
            PaymentTemplateDelegate(onPaymentTemplateClick),
            HomePlaceholderDelegate()
        )
    )

    companion object {
        // One callback instance serves every binder, since it holds no state of its own.
        private val diffCallback = DiffCallback()
    }

    init {
        view.adapter = adapter
        view.addItemDecoration(HomeSpacingDecoration(view.context))
        view.setRecycledViewPool(view.recycledViewPool)
    }

    /** Shows [items], diffed against the rows on screen. */
    fun submitList(items: List<ListItemPayload>) = adapter.submitItems(items)


    private class DiffCallback : DiffUtil.ItemCallback<ListItemPayload>() {
        override fun areContentsTheSame(oldItem: ListItemPayload, newItem: ListItemPayload): Boolean {
            // Home lists are compared independently of their item order
            if (oldItem is MyHomesList && newItem is MyHomesList) {
                // Sorting both copies with the same comparator makes a reordered but otherwise
                // identical list, such as [B, A] against [A, B], count as unchanged, so the row is
                // not rebound.
                val lOld = oldItem.items.sortedWith(ItemComparator())
                val lNew = newItem.items.sortedWith(ItemComparator())
                return lOld == lNew
            }
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ListItemPayload, newItem: ListItemPayload): Boolean {
            return oldItem.listId == newItem.listId
        }


        override fun getChangePayload(oldItem: ListItemPayload, newItem: ListItemPayload): Any? {
            return newItem.calculatePayload(oldItem)
        }
    }

}
