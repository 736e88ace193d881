/*
 * Drives a RecyclerView from mixed items through an AsyncListDiffer. The differ diffs new lists
 * off the main thread and then replaces currentList, and every adapter callback reads positions
 * from that list. DelegatesManager uses a delegate's index as the view type. Creating, binding,
 * recycling and attach/detach are all routed to the delegate found by holder.itemViewType.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter built from [AdapterDelegate]s: each item is shown by the first delegate that
 * claims it. New lists are diffed by [ListItemPayload.listId], and a changed row gets the item's
 * [ListItemPayload.calculatePayload] against the one it showed; a list may give its own
 * [diffCallback] instead.
 */
class CompositeAdapter(
    initialDelegates: Array<out AdapterDelegate<*, *>>,
    diffCallback: DiffUtil.ItemCallback<ListItemPayload> = ItemCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The argument order is the match order, because the first delegate that accepts an item wins.
     */
    constructor(delegate: AdapterDelegate<*, *>, vararg delegates: AdapterDelegate<*, *>) :
        this(arrayOf(delegate, *delegates))

    /**
     * The delegates are copied into a list once, at construction, and their positions become the
     * view types.
     */
    val delegatesManager = DelegatesManager(initialDelegates.toList())

    /**
     * submitList diffs asynchronously, so currentList and getItemCount change only when the result
     * is dispatched to this adapter.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    /** Shows [items]; each must be a [ListItemPayload]. */
    fun submitItems(items: List<Any>) {
        // map runs eagerly, so an item that is not a ListItemPayload throws ClassCastException
        // before anything is submitted.
        differ.submitList(items.map { it as ListItemPayload })
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Throws IllegalStateException when no delegate accepts the item at this position.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(differ.currentList[position])

    /** Stable ids (setHasStableIds) come from the items' list ids. */
    override fun getItemId(position: Int): Long = differ.currentList[position].listId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.getDelegateForViewType(viewType).onCreateViewHolder(parent)

    /**
     * Forwards to the payload overload with an empty payload list, as RecyclerView passes for a
     * full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // holder.itemViewType is the index chosen when the holder was created, so the delegate
        // that built the holder also binds it.
        val delegate = delegatesManager.getDelegateForViewType(holder.itemViewType)
        delegate.bind(differ.currentList[position], position, holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Holders with a negative view type, such as RecyclerView's INVALID_TYPE of -1, are
        // skipped rather than used as a list index.
        if (holder.itemViewType >= 0) delegatesManager.getDelegateForViewType(holder.itemViewType).recycle(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only ItemViewHolder instances are forwarded, because the delegate's attach and detach
        // callbacks take that type.
        if (holder.itemViewType >= 0 && holder is AdapterDelegate.ItemViewHolder)
            delegatesManager.getDelegateForViewType(holder.itemViewType).onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType >= 0 && holder is AdapterDelegate.ItemViewHolder)
            delegatesManager.getDelegateForViewType(holder.itemViewType).onViewDetachedFromWindow(holder)
    }

    /**
     * These casts hold only while each delegate receives the items it accepted in isForViewType
     * and the holders it created itself.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AdapterDelegate<*, *>.bind(item: ListItemPayload, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        (this as AdapterDelegate<ListItemPayload, AdapterDelegate.ItemViewHolder>)
            .bindViewHolder(item, position, holder as AdapterDelegate.ItemViewHolder, payloads)

    @Suppress("UNCHECKED_CAST")
    private fun AdapterDelegate<*, *>.recycle(holder: RecyclerView.ViewHolder) =
        (this as AdapterDelegate<ListItemPayload, AdapterDelegate.ItemViewHolder>)
            .onViewRecycled(holder as AdapterDelegate.ItemViewHolder)

    /** The delegates in order: a row's view type is its delegate's index. */
    class DelegatesManager(private val delegates: List<AdapterDelegate<*, *>>) {

        // indexOfFirst gives -1 when nothing matches, and check turns that into an error that
        // names the item's class. E.g. with delegates [A, B] and an item only B accepts, the view
        // type is 1.
        fun getItemViewType(item: ListItemPayload): Int =
            delegates.indexOfFirst { it.isForViewType(item) }
                .also { check(it >= 0) { "No delegate for ${item.javaClass.name}" } }

        // A view type outside the list throws IndexOutOfBoundsException.
        fun getDelegateForViewType(viewType: Int): AdapterDelegate<*, *> = delegates[viewType]
    }

    private object ItemCallback : DiffUtil.ItemCallback<ListItemPayload>() {
        /**
         * Items with the same listId but different classes count as different rows, so DiffUtil
         * removes and inserts them instead of changing them.
         */
        override fun areItemsTheSame(oldItem: ListItemPayload, newItem: ListItemPayload): Boolean =
            oldItem.javaClass == newItem.javaClass && oldItem.listId == newItem.listId

        /**
         * Relies on the items' equals: an item type without its own equals compares by identity.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItemPayload, newItem: ListItemPayload): Boolean = oldItem == newItem

        /**
         * DiffUtil calls this only for rows that are the same item with different contents. A null
         * payload makes RecyclerView rebind the row fully.
         */
        override fun getChangePayload(oldItem: ListItemPayload, newItem: ListItemPayload): Any? =
            newItem.calculatePayload(oldItem)
    }
}
