/*
 * Adapts two PositionedList snapshots to DiffUtil by passing item comparisons to a supplied
 * ItemCallback. Each comparison first fetches both items by position and counts the very same
 * reference as a match without consulting the callback.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.DiffUtil

class AttoCardDiffCallback(
    val oldList: PositionedList<Any>,
    val newList: PositionedList<Any>,
    val itemCallback: DiffUtil.ItemCallback<Any>,
    val oldSize: Int,
    val newSize: Int
) : DiffUtil.Callback() {
    /**
     * List sizes come from the constructor, not from the lists, so they must agree with the item
     * counts the lists hold.
     */
    override fun getOldListSize(): Int = oldSize

    override fun getNewListSize(): Int = newSize

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getItem(oldItemPosition)
        val newItem = newList.getItem(newItemPosition)
        return if (oldItem === newItem) {
            true
        } else {
            itemCallback.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList.getItem(oldItemPosition)
        val newItem = newList.getItem(newItemPosition)
        return if (oldItem === newItem) {
            true
        } else {
            itemCallback.areContentsTheSame(oldItem, newItem)
        }
    }

    /**
     * For identical references the payload is the Boolean true, not a callback result.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList.getItem(oldItemPosition)
        val newItem = newList.getItem(newItemPosition)
        return if (oldItem === newItem) {
            true
        } else {
            itemCallback.getChangePayload(oldItem, newItem)
        }
    }
}
