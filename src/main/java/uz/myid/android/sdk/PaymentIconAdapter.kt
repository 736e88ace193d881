/*
 * Supplies one RecyclerView delegate for payment icon entries. It claims only PaymentIconItem
 * payloads, creates a fresh PaymentIconView for each holder, and on bind sets the icon and text
 * resources and routes taps to the given callback.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PaymentIconAdapter(
    val onClick: (PaymentIconItem) -> Unit
) : AdapterDelegate<PaymentIconItem, PaymentIconAdapter.PaymentIconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PaymentIconViewHolder(PaymentIconView(parent.context))

    override fun isForViewType(item: ListItemPayload): Boolean =
        item is PaymentIconItem

    inner class PaymentIconViewHolder(
        val view: PaymentIconView
    ) : AdapterDelegate.ItemViewHolder(view, 0) {

        override fun bind(item: ListItemPayload) {
            // The cast relies on isForViewType admitting only PaymentIconItem; any other payload
            // throws ClassCastException.
            val payment = item as PaymentIconItem

            view.setIcon(payment.iconResId)
            view.setText(payment.textResId)
            // The listener is replaced on every bind, so a recycled view reports its current item.
            view.setOnClickListener {
                onClick(payment)
            }
        }
    }
}
