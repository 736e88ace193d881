/*
 * Lets DiffUtil treat two history rows as the same item when their titles match as strings, and as
 * unchanged when the rows are equal.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

object HistoryItemDiffCallback : DiffUtil.ItemCallback<HistoryListItem>() {

    override fun areItemsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean =
        oldItem.title.toString() == newItem.title.toString()

    override fun areContentsTheSame(oldItem: HistoryListItem, newItem: HistoryListItem): Boolean =
        oldItem == newItem
}
