/*
 * Adapter delegate that renders a quick-date filter row as four tags: today, yesterday, this week
 * and this month. It accepts any payload that is a QuickDateFilterListItem, inflates the row
 * layout without attaching it to the parent, and wraps the binding in a view holder. On each bind
 * the holder checks only the tag that matches the item's option, so an option outside these four
 * leaves every tag unchecked. It then installs fresh click listeners, each built from this
 * delegate.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.anormobile.retail.R

class QuickDateFilterDelegate(onClick: (QuickDateFilter) -> Unit) : AdapterDelegate<QuickDateFilterListItem, QuickDateFilterDelegate.QuickDateViewHolder>() {
    /**
     * Stored on the delegate, which is the object handed to every tag's click listener.
     */
    val onClick: (QuickDateFilter) -> Unit = onClick

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false for attach leaves adding the row to the RecyclerView.
        val root = ViewGroupInflater.inflate(
            parent,
            "parent",
            R.layout.monitoring_history_filter_quick_date_filter_view_holder,
            parent,
            false
        )

        val monitoringHistoryFilterQuickDateFilterViewHolderBinding: QuickDateFilterViewHolderBinding =
            QuickDateFilterViewHolderBinding.bind(root)

        return QuickDateViewHolder(
            monitoringHistoryFilterQuickDateFilterViewHolderBinding
        )
    }

    /**
     * Decides which rows this delegate handles, and so which payloads reach bind.
     */
    override fun isForViewType(data: ListItemPayload): Boolean = data is QuickDateFilterListItem

    inner class QuickDateViewHolder(binding: QuickDateFilterViewHolderBinding) :
        AdapterDelegate.ItemViewHolder(binding) {
        val binding: QuickDateFilterViewHolderBinding = binding

        override fun bind(data: ListItemPayload) {
            // An unchecked cast: it holds only because isForViewType accepts
            // QuickDateFilterListItem alone, and any other payload would throw ClassCastException.
            data as QuickDateFilterListItem
            val option = data.option
            // Exactly one equality check can succeed, so at most one tag ends up checked.
            binding.todayTag.setChecked(option == QuickDateFilter.Today)
            binding.yesterdayTag.setChecked(option == QuickDateFilter.Yesterday)
            binding.thisWeekTag.setChecked(option == QuickDateFilter.ThisWeek)
            binding.thisMonthTag.setChecked(option == QuickDateFilter.ThisMonth)
            // Listeners are replaced on every bind, so a recycled holder does not keep the
            // previous row's handler.
            binding.todayTag.setOnClickListener(
                ClickDispatcher(
                    this@QuickDateFilterDelegate,
                    5
                )
            )
            binding.yesterdayTag.setOnClickListener(
                ViewClickDispatcher(
                    this@QuickDateFilterDelegate,
                    5
                )
            )
            binding.thisWeekTag.setOnClickListener(
                ClickDispatcher9(
                    this@QuickDateFilterDelegate,
                    2
                )
            )
            binding.thisMonthTag.setOnClickListener(
                SwitchClickListener(
                    this@QuickDateFilterDelegate,
                    6
                )
            )
        }
    }
}
