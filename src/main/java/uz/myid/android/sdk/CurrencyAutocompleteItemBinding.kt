package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of currency_autocomplete_item: one row of the currency dropdowns, an icon and a name. */
class CurrencyAutocompleteItemBinding private constructor(
    private val rootView: View,
    val currencyIcon: ImageView,
    val currencyName: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The row's icon, under the name the code-keyed dropdown uses for its flag. */
    val flagImage: ImageView get() = currencyIcon

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.currency_autocomplete_item, parent, attachToParent))

        fun bind(view: View) = CurrencyAutocompleteItemBinding(
            view,
            view.findViewById(R.id.currency_icon)!!,
            view.findViewById(R.id.currency_name)!!,
        )
    }
}

typealias CurrencyItemBinding = CurrencyAutocompleteItemBinding
