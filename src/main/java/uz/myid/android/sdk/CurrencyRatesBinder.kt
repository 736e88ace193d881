package uz.myid.android.sdk

class CurrencyRatesBinder(private val presenter: CalcFragment) : StateObserver<CalcState> {

    private var rates: List<*>? = null
    override fun bindModel(model: CalcState) {
        val newRates = model.currencyRates
        val old = rates
        // The new value is stored before comparing, so the next bind compares against this one
        // even if the adapter is null.
        rates = newRates
        // The adapter is refreshed on the first bind and whenever the list differs by equals(), so
        // repeated identical states skip the rebind.
        if ((old == null) || (newRates != old)) {
            Logger.debug("currencyRates -> $newRates")
            presenter.ratesAdapter?.j(newRates)
        }
    }
}
