package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

/**
 * Hands the rates the home loads to the main view model, whose currencyRates convert the card
 * balances (CardsObserver).
 */
class ExchangeRatesObserver(private val fragment: HomeFragment) : (ArrayList<CurRate>) -> Unit {
    override fun invoke(rates: ArrayList<CurRate>) {
        fragment.mainViewModel.currencyRates.value = rates
    }
}
