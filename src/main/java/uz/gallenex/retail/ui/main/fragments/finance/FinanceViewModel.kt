package uz.gallenex.retail.ui.main.fragments.finance

import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.myid.android.sdk.CurrencyRatesRepository
import uz.myid.android.sdk.Q53

/**
 * Rates come only through the injected repository; this model holds no other data source.
 */
class FinanceViewModel(
    val repository: CurrencyRatesRepository
) : ViewModel() {

    /**
     * Starts empty; observers get nothing until a rate list is posted.
     */
    val currencyRates: Q53<ArrayList<CurRate>> = Q53()


}
