/*
 * Lists one plain TextView per VisualCurrencyAmount showing its currency, over a list fixed at
 * construction. Clicks go through a ClickDispatcher6 built with the holder and the amount, and the
 * holder carries onCurrencyClick.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount

/** Amounts by currency; a tapped row hands its currency to [onCurrencyClick]. */
class CurrencyAmountAdapter(
    private val amounts: List<VisualCurrencyAmount>,
    private val onCurrencyClick: (String) -> Unit,
) : RecyclerView.Adapter<CurrencyAmountAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView, val onCurrencyClick: (String) -> Unit) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context), onCurrencyClick)

    override fun getItemCount() = amounts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val amount = amounts[position]
        holder.textView.text = amount.currency
        // The listener is replaced on every bind so a recycled row acts for the amount now at its
        // position.
        holder.textView.setOnClickListener(ClickDispatcher6(8, holder, amount))
    }
}
