package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One kind of row of a [CompositeAdapter]: it claims the items it shows ([isForViewType]), makes
 * their view holders ([onCreateViewHolder]) and binds an item to a holder ([bindViewHolder]).
 * Delegates name the claim [isForItem] or [isForViewType], and the factory [createViewHolder] or
 * [onCreateViewHolder]: each pair is one member, the adapter calls the second.
 */
abstract class AdapterDelegate<T : ListItemPayload, VH : AdapterDelegate.ItemViewHolder> {

    open fun isForItem(item: ListItemPayload): Boolean = false

    open fun isForViewType(item: ListItemPayload): Boolean = isForItem(item)

    open fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("${javaClass.name} makes no view holder")

    open fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    /** Binds [item] to [holder]; [payloads] hold what changed when only a part of the row is rebound. */
    open fun bindViewHolder(item: T, position: Int, holder: VH, payloads: List<Any>) {
        holder.bind(item, payloads)
    }

    open fun onViewRecycled(holder: VH) = Unit

    /** The holder's view was attached to or detached from the window (the group name row tracks it). */
    open fun onViewAttachedToWindow(holder: ItemViewHolder) = Unit

    open fun onViewDetachedFromWindow(holder: ItemViewHolder) = Unit

    /** A row's view holder; [viewType] is the row kind that some holders give. */
    abstract class ItemViewHolder(view: View, val viewType: Int = 0) : RecyclerView.ViewHolder(view) {

        constructor(binding: ViewBinding) : this(binding.root)

        open fun bind(item: ListItemPayload) = Unit

        open fun bind(item: ListItemPayload, payloads: List<Any>) = bind(item)
    }
}
