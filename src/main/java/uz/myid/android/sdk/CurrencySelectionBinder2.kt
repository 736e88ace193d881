/*
 * Updates the fragment's selected-currency text and icon only when a rendered balance state
 * carries a currency different from the one seen last, so that repeated renders of the same
 * currency leave the views alone.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.binding

class CurrencySelectionBinder2(private val owner: CrossConversionFragment) : StateObserver {

    /**
     * Last currency seen by render; it starts as null, so the first render always counts as a
     * change.
     */
    private var selectedCurrency: CurrencyItem? = null

    override fun render(model: Any) {
        val currentState = model as BalanceState
        val currency = currentState.selectedCurrency
        val changed = selectedCurrency == null || currency != selectedCurrency
        selectedCurrency = currency

        if (changed) {
            Logger.logVerbose("selectedCurrency -> $currency")
            // A null currency still replaces the cached value but leaves both views as they were.
            currency?.let {
                with(
                    CrossConversionFragment.Companion
                ) {
                    owner.binding.tvSelectedCurrency.setTextAndSelect(it.currency.name, 0)
                    owner.binding.ivSelectedCurrency.setImageResource(it.iconRes)
                }
            }
        }
    }
}
