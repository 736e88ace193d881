/*
 * Shows one padded TextView per balance from a fixed list: the amount divided by 100, formatted to
 * two decimals with spaces between thousands, followed by the currency.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount

/** The client's balance in each currency (summed in minor units, shown in whole units), one row each, such as "1 500.00 USD". */
class CurrencyBalancesAdapter(private val items: List<VisualCurrencyAmount>) :
    RecyclerView.Adapter<CurrencyBalancesAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Converts 16dp to pixels; on a screen with density 2.0 that is 32 px on each side, with
         * any fraction truncated.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Locale.US fixes the separators whatever the device locale: an amount of 150000 becomes
        // 1500, formats as "1,500.00", then "1 500.00", then "1 500.00 USD".
        holder.text.text = String.format(Locale.US, "%,.2f", item.amount / 100).replace(',', ' ') + " " + item.currency
    }

    override fun getItemCount(): Int = items.size
}
