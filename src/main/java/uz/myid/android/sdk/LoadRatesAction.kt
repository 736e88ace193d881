/*
 * Fetches rates for a currency code and posts the list to currencyRates. Other responses, or a
 * null data or list, post nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel

suspend fun loadRatesAction(model: FinanceViewModel, currencyCode:String) {
    when (val response = model.repository.getCurrencyRates(currencyCode)) {
        is ApiSuccess -> {
            response.data?.list?.let {
                model.currencyRates.postValue(it)
            }
        }
    }
}
