/*
 * Supplies currency rows to an autocomplete dropdown: each call to getView builds a row from the
 * constructor list and forwards a tap on that row to an optional listener.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import uz.anormobile.retail.R

class CurrencyAutocompleteAdapter(
    context: Context,
    val data: List<CurrencyItem>
) : ArrayAdapter<CurrencyItem>(context, R.layout.currency_autocomplete_item, data) {

    override fun getCount(): Int = data.size

    var onItemClickListener: ((CurrencyItem) -> Unit)? = null

    @SuppressLint("ViewHolder")
    override fun getView(
        i: Int,
        view: View?,
        parent: ViewGroup
    ): View {
        // A new binding is inflated on every call, and the recycled view passed in is ignored,
        // which is what the ViewHolder lint suppression above covers.
        val binding = CurrencyAutocompleteItemBinding.inflate(LayoutInflater.from(context), parent)
        val item = data.get(i)
        binding.currencyName.text = item.currency.name
        binding.currencyIcon.setImageResource(item.iconRes)
        // The tap passes this row's item; while onItemClickListener is null, a tap does nothing.
        binding.root.setOnClickListener { onItemClickListener?.invoke(item) }
        return binding.root
    }
}
