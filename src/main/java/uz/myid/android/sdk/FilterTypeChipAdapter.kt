/*
 * Renders filter-type chips in a delegated list. It claims only FilterTypeChipListItem payloads,
 * inflates one chip binding per holder, and binds each chip's title and remove button. Tapping
 * remove, or calling onFilterClick, passes the chip's filter type to onClick.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.monitoring.history.list.data.model.filter.FilterType

internal class FilterTypeChipAdapter(
    private val onClick: (filterType: FilterType) -> Unit
) : AdapterDelegate<FilterTypeChipListItem, FilterTypeChipAdapter.ViewHolder>() {

    /** A chip of [filterType] was tapped. */
    fun onFilterClick(filterType: FilterType) = onClick(filterType)

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is FilterTypeChipListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MonitoringHistoryListFilterTypeChipViewHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Declared inner so that bind can reach the adapter's onClick.
     */
    inner class ViewHolder(val viewBinding: MonitoringHistoryListFilterTypeChipViewHolderBinding) : ItemViewHolder(viewBinding) {

        override fun bind(item: ListItemPayload) {
            // A payload of any other type throws here, so isForViewType must route only chip items
            // to this holder.
            item as FilterTypeChipListItem

            viewBinding.titleTextView.text = item.type.title.resolve(viewBinding.root.context)
            viewBinding.removeButtonView.setOnClickListener {
                onClick.invoke(item.type)
            }
        }
    }
}
