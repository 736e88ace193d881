/*
 * ArrayAdapter for currency codes that shows each row's code as text next to a matching flag icon,
 * inflating a new CurrencyItemBinding for each row.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import uz.anormobile.retail.R

class CurrencyAutocompleteAdapter2(
    contextt: Context, data: List<String>
) : ArrayAdapter<String>(contextt, R.layout.currency_autocomplete_item, data) {
    private val context: Context
    /**
     * The count comes from the list passed to the constructor, which is held by reference.
     */
    override fun getCount(): Int {
        return data.size
    }

    /**
     * This method inflates a new row on every call and does not use convertView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: CurrencyItemBinding = CurrencyItemBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.currencyName.setText(data.get(position))
        val icon = data.get(position)
        // Only EUR, USD, RUB and UZS have a flag. Any other code, for example "GBP", gets
        // ic_card_new.
        when (icon) {
            "EUR" -> binding.flagImage.setImageResource(R.drawable.w_eu)
            "USD" -> binding.flagImage.setImageResource(R.drawable.w_us)
            "RUB" -> binding.flagImage.setImageResource(R.drawable.w_ru)
            "UZS" -> binding.flagImage.setImageResource(R.drawable.w_uz)
            else -> binding.flagImage.setImageResource(R.drawable.ic_card_new)
        }
        return binding.getRoot()
    }

    private val data: List<String>

    init {
        this.context = contextt
        this.data = data
    }
}
