/*
 * Shows a MyHomeBlockList item as a vertical LinearLayout built in code, with one padded TextView
 * row for each Added or CreateEmpty group. The holder builds its rows again on every bind, and
 * each row's click is sent through PaymentGroupItemHandler with both listeners.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem
import uz.anormobile.retail.R

/**
 * The payments tab's "my home" block for a few homes ([MyHomeBlockList]; many homes go to the
 * carousel): one row per home, opening that home, and a row that creates a home.
 */
class MyHomeDelegate(
    private val onClickCreateEmpty: MyHomeCreateEmptyClickListener,
    private val onClickMyHome: MyHomeSingleItemClickListener,
) : AdapterDelegate<MyHomeBlockList, MyHomeDelegate.BlockViewHolder>() {

    override fun isForViewType(item: ListItemPayload) = item is MyHomeBlockList

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val block = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BlockViewHolder(block)
    }

    inner class BlockViewHolder(private val block: LinearLayout) : AdapterDelegate.ItemViewHolder(block) {
        override fun bind(item: ListItemPayload) {
            // This cast holds because isForViewType accepts only MyHomeBlockList items; any other
            // item would throw ClassCastException here.
            item as MyHomeBlockList
            // A recycled holder still has the previous item's rows, so they are removed before new
            // ones are added.
            block.removeAllViews()
            for (group in item.items) {
                val row = TextView(block.context).apply {
                    val padding = resources.getDimensionPixelSize(R.dimen.ui_16dp)
                    setPadding(padding, padding, padding, padding)
                }
                // Any other group type gets no row, because continue skips both the listener and
                // addView.
                when (group) {
                    is PaymentGroupItem.Added -> row.text = group.title
                    is PaymentGroupItem.CreateEmpty -> row.setText(R.string.my_home_add)
                    else -> continue
                }
                // Each click builds a handler from both listeners and passes it this row's group.
                row.setOnClickListener { PaymentGroupItemHandler(PaymentGroupCallbacks(onClickMyHome, onClickCreateEmpty))(group) }
                block.addView(row)
            }
        }
    }
}
