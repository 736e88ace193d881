/*
 * Passes the currency list of each BalanceState to the fragment's rates adapter and skips a list
 * equal to the previous one.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.CrossConversionFragment.Companion.ratesAdapter

class CurrencyRatesBinder(private val presenter: CrossConversionFragment) : StateObserver {

    private var rates: List<*>? = null
    override fun render(model: Any) {
        // A model that is not a BalanceState throws ClassCastException.
        val newRates = (model as BalanceState).curList
        val old = rates
        rates = newRates
        if ((old == null) || (newRates != old)) {
            Logger.logDebug("currencyRates -> $newRates")
            presenter.ratesAdapter?.submitList(newRates)
        }
    }
}
