package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class CurrencyAmountAdapterDelegate :
    AdapterDelegate<CurrencyAmountItem, CurrencyAmountAdapterDelegate.CurrencyAmountViewHolder>() {

    /**
     * Claims every CurrencyAmountItem, so no other delegate may also accept that type.
     */
    override fun isForViewType(item: ListItemPayload): Boolean = item is CurrencyAmountItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CurrencyAmountViewHolder(DateAmountView(parent.context))
    }

    inner class CurrencyAmountViewHolder(val view: DateAmountView) : AdapterDelegate.ItemViewHolder(view, 0) {
        override fun bind(item: ListItemPayload) {
            // Safe only because isForViewType routes just CurrencyAmountItem here.
            item as CurrencyAmountItem
            val currency = item.currency
            val amountSelector = item.moneyAmount
            // With either field missing the text is cleared, so a recycled view never shows a previous
            // amount.
            if (currency != null && amountSelector != null) {
                // The formatted amount is trimmed before the currency is appended, e.g. "1 000
                // UZS".
                view.valueView.text = "${DateAmountView.amountFormat.format(amountSelector).trim()} $currency"
            } else {
                view.valueView.text = ""
            }
            // The date is cleared when it is missing or does not resolve to text.
            val dateText = item.date?.resolve(view.context)
            view.setDate(dateText ?: "")
        }
    }
}
