/*
 * Displays CurrencyData items as selectable currency labels through a RecyclerView ListAdapter,
 * diffing with CurrencyDiffCallback. On the first bind of position 0 while nothing is selected, it
 * records that position, marks the item selected and reports it through onCurrencySelected; each
 * bind then styles the label from item.isSelected. Taps only forward the item to
 * onCurrencySelected and change neither isSelected nor selectedPosition, so the highlight changes
 * only after the owner updates the items and they are rebound.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.CurrencyData
import uz.anormobile.retail.R

class CurrencyAdapter : androidx.recyclerview.widget.ListAdapter<CurrencyData, CurrencyAdapter.CurrencyViewHolder>(CurrencyDiffCallback) {

    var onCurrencySelected: ((CurrencyData) -> Unit)? = null
    /**
     * Null until position 0 is first bound; nothing here resets it, so auto-selection happens once
     * per adapter instance.
     */
    var selectedPosition: Int? = null

    object CurrencyDiffCallback : DiffUtil.ItemCallback<CurrencyData>() {
        /**
         * Rows are matched by accountNumber, and their contents are compared by currency alone.
         */
        override fun areItemsTheSame(oldItem: CurrencyData, newItem: CurrencyData) = oldItem.accountNumber == newItem.accountNumber
        override fun areContentsTheSame(oldItem: CurrencyData, newItem: CurrencyData) = oldItem.currency == newItem.currency
    }

    inner class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by viewBinding(CurrencyBinding::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_currency_v2, parent, false)
        return CurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = getItem(holder.absoluteAdapterPosition)
        holder.binding.text.text = item.currency?.toAlphaCurrencyWithUzs()

        // The first item is selected automatically on the first bind
        if (selectedPosition == null && holder.absoluteAdapterPosition == 0) {
            selectedPosition = holder.absoluteAdapterPosition
            onCurrencySelected?.invoke(item)
            item.isSelected = true
        }

        holder.binding.text.apply {
            AppLogger.logVerbose("currency -> ${item.currency}  ${item.isSelected}")
            if (item.isSelected) {
                setBackgroundResource(R.drawable.bc_btn_circular_red)
                setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            } else {
                setBackgroundResource(R.drawable.bc_btn_circular)
                setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorCurrency))
            }
        }
        // The listener is set again on every bind, so after recycling it passes the item bound in
        // this call.
        holder.binding.root.setOnClickListener {
            onCurrencySelected?.invoke(item)
        }
    }
}
