/*
 * Watches balance state and puts a fresh autocomplete adapter, with its click handler, on the
 * fragment's currency dropdown.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.binding
import uz.myid.android.sdk.CrossConversionFragment.Companion.dropdownAdapter

/** Rebuilds the currency dropdown when the selected currencies change. */
class CurrencySelectionBinder(
    val fragment: CrossConversionFragment,
) : StateObserver {

    /**
     * Holds the last list rendered, and stays null until the first render.
     */
    var selectedCurrencies: List<CurrencyItem>? = null

    override fun render(model: Any) {
        // Any model that is not a BalanceState throws here.
        val next = (model as BalanceState).items
        val current = selectedCurrencies
        selectedCurrencies = next

        // Only the first render, where current is null, rebuilds on an equal list.
        if (current != null && next == current) return

        Logger.composite.logVerbose("selectedCurrencies -> $next")

        // An empty list keeps the old adapter, but it is still stored above.
        if (next.isNotEmpty()) {
            val adapter = CurrencyAutocompleteAdapter(fragment.requireContext(), next)
            fragment.dropdownAdapter = adapter
            fragment.binding.currencyDropdown.setAdapter(adapter)
            adapter.onItemClickListener = DropdownItemClickHandler(fragment)
        }
    }
}
