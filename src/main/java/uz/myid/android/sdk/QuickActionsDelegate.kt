/*
 * Shows a quick-actions list item as a nested horizontal RecyclerView inside the outer list. The
 * outer delegate builds one row per view holder, and that row gets its own CompositeAdapter
 * hosting the inner tile delegate. Each bind hands the item's list to that adapter. The inner
 * delegate builds each tile as a padded TextView with its icon above its text. Binding a tile sets
 * its text, its icon and a click listener that passes the bound item to the shared callback.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * The payments list's quick actions (QuickActionList): a horizontal row of icon tiles that shares
 * the outer list's [recycledViewPool]; a tap on a tile goes to [onClickQuickAction].
 */
internal class QuickActionsDelegate(
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val onClickQuickAction: QuickActionClickListener,
) : AdapterDelegate<QuickActionList, QuickActionsDelegate.QuickActionsViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is QuickActionList

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The row is built in code, not inflated. Sharing the outer pool lets tile views scrapped
        // by one row be reused by another row.
        val row = RecyclerView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CompositeAdapter(QuickActionDelegate(onClickQuickAction))
            setRecycledViewPool(recycledViewPool)
        }
        return QuickActionsViewHolder(row)
    }

    inner class QuickActionsViewHolder(private val row: RecyclerView) : ItemViewHolder(row) {
        /**
         * The cast holds because the adapter set at creation is a CompositeAdapter, and submitting
         * replaces the row's tiles with the item's list.
         */
        override fun bind(item: ListItemPayload) {
            (row.adapter as CompositeAdapter).submitItems((item as QuickActionList).list)
        }
    }

    /** One quick action: its icon above its title. */
    private class QuickActionDelegate(
        private val onClick: QuickActionClickListener,
    ) : AdapterDelegate<QuickActionListItem, QuickActionDelegate.QuickActionViewHolder>() {

        override fun isForViewType(item: ListItemPayload): Boolean = item is QuickActionListItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            QuickActionViewHolder(
                TextView(parent.context).apply {
                    // One 8dp dimension serves as the padding on every side and as the gap between
                    // the icon and the text.
                    val padding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
                    gravity = Gravity.CENTER_HORIZONTAL
                    setPadding(padding, padding, padding, padding)
                    compoundDrawablePadding = padding
                }
            )

        inner class QuickActionViewHolder(private val tile: TextView) : ItemViewHolder(tile) {
            override fun bind(item: ListItemPayload) {
                item as QuickActionListItem
                tile.setText(item.textResId)
                tile.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0)
                // The listener is set again on every bind, so a recycled tile reports the item it
                // now shows rather than an earlier one.
                tile.setOnClickListener { onClick(item) }
            }
        }
    }
}
