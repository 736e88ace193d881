/*
 * Shows an AllCardsItem as a full-width ghost button in a RecyclerView. isForViewType claims the
 * item, and onCreateViewHolder builds the bare button. The holder's bind then styles the button
 * from the item's title and icon, and routes each click to the adapter's single onClick callback.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonSize
import uz.gallenex.uikit.view.button.ButtonType

class ButtonAdapter(
    internal val onClick: () -> Unit,
) : AdapterDelegate<AllCardsItem, ButtonAdapter.ButtonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonViewHolder(
            view = Button(parent.context, null).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is AllCardsItem
    }
    inner class ButtonViewHolder(
        view: Button
    ) : AdapterDelegate.ItemViewHolder(view, 0) {
        private val button: Button = view

        override fun bind(item: ListItemPayload) {
            // The cast relies on isForViewType matching only AllCardsItem; any other payload would
            // throw ClassCastException here.
            item as AllCardsItem

            button.setSize(ButtonSize.Medium)
            button.setText(item.titleRes)
            button.setType(ButtonType.Ghost)
            button.setEndIcon(item.iconRes)
            // The listener ignores the bound item, so every such row fires the same onClick.
            button.setOnClickListener {
                onClick()
            }
        }
    }
}
