/*
 * Turns QuickActionListItem entries into MenuItemSelectableView rows and reports taps through
 * onClick. isForViewType selects this delegate, onCreateViewHolder builds the view, and bind fills
 * it.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class CardMenuAdapterDelegate(
    private val onClick: (QuickActionListItem) -> Unit
) : ItemAdapterDelegate<QuickActionListItem, CardMenuAdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is QuickActionListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(MenuItemSelectableView(parent.context))
    }

    inner class ItemViewHolder(val view: MenuItemSelectableView) :
        ItemAdapterDelegate.ItemViewHolder(view, 0) {
        override fun bind(item: ListItemPayload) {
            val list = item as QuickActionListItem
            view.apply {
                setMenuItem(list)
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                setOnClick {
                    onClick(list)
                }
            }
        }
    }
}
