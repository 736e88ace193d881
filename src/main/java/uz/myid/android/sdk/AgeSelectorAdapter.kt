/*
 * Renders AmirsoyAgeSelectorListItem entries in a RecyclerView list and passes taps to the onClick
 * callback. isForViewType claims only that item type, onCreateViewHolder inflates an unattached
 * AgeSelectorItemBinding, and bind fills each row.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem

/**
 * Delegate that shows the age selector items.
 *
 * @property onClick on click callback
 */
class AgeSelectorAdapter(
    val onClick: (selectedItem: AmirsoyAgeSelectorListItem) -> Unit,
) : ListItemDelegate<AmirsoyAgeSelectorListItem, AgeSelectorAdapter.AgeSelectorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = AgeSelectorItemBinding.inflate(parent.layoutInflater, parent, false)
        return AgeSelectorViewHolder(binding)
    }

    override fun isForViewType(item: ListItemPayload): Boolean = item is AmirsoyAgeSelectorListItem

    inner class AgeSelectorViewHolder(
        private val binding: AgeSelectorItemBinding,
    ) : ItemViewHolder(binding) {

        override fun bind(data: ListItemPayload) {
            // The cast assumes bind gets only payloads that isForViewType accepted; any other
            // payload type would throw ClassCastException.
            val item = data as AmirsoyAgeSelectorListItem
            binding.titleTextView.text = item.name
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows.
            binding.root.setOnClickListener { this@AgeSelectorAdapter.onClick(item) }
        }
    }
}
