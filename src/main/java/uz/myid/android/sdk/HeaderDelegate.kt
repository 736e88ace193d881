/*
 * Draws the payments list's section header rows. isForViewType claims ButtonHeaderListItem
 * entries, onCreateViewHolder builds the row in code, and the holder's bind fills in the title,
 * the button text and the button's enabled state from the item.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * A section title of the payments list with its button (see ButtonHeaderListItem); a tap on the
 * enabled button goes to [onClick], which tells the sections apart.
 */
internal class HeaderDelegate(
    private val onClick: (ButtonHeaderListItem) -> Unit,
) : AdapterDelegate<ButtonHeaderListItem, HeaderDelegate.HeaderViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is ButtonHeaderListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        val title = TextView(context).apply {
            // Zero width with weight 1 lets the title take all the width the button leaves, which
            // pushes the button to the row's end.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val button = Button(context)
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, 0, padding, 0)
            // RecyclerView.LayoutParams, because the row is a direct child of the RecyclerView.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(title)
            addView(button)
        }
        return HeaderViewHolder(row, title, button)
    }

    inner class HeaderViewHolder(
        view: LinearLayout,
        private val title: TextView,
        private val button: Button,
    ) : ItemViewHolder(view) {

        override fun bind(item: ListItemPayload) {
            item as ButtonHeaderListItem
            title.setText(item.titleRes)
            button.setText(item.buttonTextRes)
            button.isEnabled = item.isButtonEnabled
            // The listener is set on every bind so a recycled holder reports the item it currently
            // shows; a disabled button receives no clicks, so onClick never fires for it.
            button.setOnClickListener { onClick(item) }
        }
    }
}
