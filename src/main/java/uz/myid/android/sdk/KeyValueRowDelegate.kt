/*
 * Renders TableListItem entries as KeyValueRowView rows and forwards row clicks to a settable
 * callback. Each bind fills in the name and value and attaches an OnClickDispatcher that calls
 * this delegate's onClick, which then invokes onItemClick.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class KeyValueRowDelegate :
    AdapterDelegate<TableListItem, KeyValueRowDelegate.ItemViewHolder>(), TableListAdapter {

    /**
     * It is read when a click happens, not at bind time, so it can be replaced after rows are
     * bound. It defaults to doing nothing.
     */
    var onItemClick: (TableListItem) -> Unit = {}

    /** A row's click, as OnClickDispatcher hands it over. */
    override fun onClick(item: TableListItem) = onItemClick(item)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = KeyValueRowView(context)
        return ItemViewHolder(view)
    }

    override fun isForItem(item: ListItemPayload): Boolean {
        return item is TableListItem
    }

    inner class ItemViewHolder(val view: KeyValueRowView) : AdapterDelegate.ItemViewHolder(view, VIEW_TYPE) {

        override fun bind(item: ListItemPayload) {
            // The cast throws for any other payload type; isForItem keeps other payloads away from
            // this holder.
            item as TableListItem
            val name = item.name
            view.setName(name)
            // The listener is set again on each bind, so a recycled view reports the item it
            // currently shows.
            view.setOnClickListener(OnClickDispatcher(20, this@KeyValueRowDelegate, item))
            val value = item.value
            view.setValue(value)
        }
    }

    companion object {
        private const val VIEW_TYPE = 0
    }
}
