/*
 * Shows currency rates in a RecyclerView with one ItemCurrencyBinding row per entry of the list
 * given at construction. The expanded flag is fixed when the adapter is built and applies to every
 * row. It decides whether the linearCB block is visible and whether buy and sell rates use
 * formatRate or formatRateCompact. Each bind writes every view it touches, so a recycled holder
 * keeps nothing from its previous row.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.anormobile.retail.R

class CurrencyRatesAdapter(
    private val rates: List<CurRate>,
    private val expanded: Boolean
) : RecyclerView.Adapter<CurrencyRatesAdapter.CurrencyViewHolder>() {
    override fun getItemCount(): Int = rates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val viewItemCurrencyBinding = ItemCurrencyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CurrencyViewHolder(viewItemCurrencyBinding, expanded)
    }

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val model = rates[position]
        // Only the codes 840, 978 and 643 set a flag; other codes clear the image so a
        // recycled holder shows no flag.
        when (model.baseCode) {
            "840" -> holder.binding.imageViewCurFlag.setImageResource(R.drawable.ic_united_states)
            "978" -> holder.binding.imageViewCurFlag.setImageResource(R.drawable.ic_european_union)
            "643" -> holder.binding.imageViewCurFlag.setImageResource(R.drawable.ic_russia)
            else -> holder.binding.imageViewCurFlag.setImageDrawable(null)
        }
        // Both branches set visibility because holders are reused, so a row must never rely on
        // what the view held before.
        if (!expanded) holder.binding.linearCB.visibility = View.GONE
        else holder.binding.linearCB.visibility = View.VISIBLE
        holder.binding.textViewCurCode.text = model.baseName
        with(holder.binding) {
            if (expanded) {
                textViewBuyRate.text = model.rateBuy.formatRate(model.fractDigits)
                textViewSellRate.text = model.rateSell.formatRate(model.fractDigits)
            } else {
                textViewBuyRate.text = model.rateBuy.formatRateCompact(model.fractDigits)
                textViewSellRate.text = model.rateSell.formatRateCompact(model.fractDigits)
            }
            // A missing or zero central-bank rate shows a warning icon and "..." instead of a
            // number.
            if (model.rateCB == null || model.rateCB == 0F) {
                imageViewCurRate.setImageResource(R.drawable.ic_warning)
                textViewCurRate.text = "..."
            } else {
                // Clears any warning a recycled holder may still show from an earlier row.
                imageViewCurRate.setImageDrawable(null)
                // rateCB is read again here, so the compiler still needs a fallback even though
                // the check above has ruled out null.
                textViewCurRate.text = (model.rateCB ?: 0F).toDouble()
                        .formatRate(model.fractDigits)
            }
        }
    }

    /**
     * Holds the inflated row binding that onBindViewHolder fills.
     */
    class CurrencyViewHolder(val binding: ItemCurrencyBinding, val expanded: Boolean) :
        RecyclerView.ViewHolder(binding.root)
}
