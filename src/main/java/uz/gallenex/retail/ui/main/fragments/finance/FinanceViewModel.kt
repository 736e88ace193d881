/*
 * View model that keeps a list of currency rates in LiveData, alongside a rates repository passed
 * in through its constructor.
 */
package uz.gallenex.retail.ui.main.fragments.finance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import uz.myid.android.sdk.CurrencyRatesRepository

class FinanceViewModel(
    val repository: CurrencyRatesRepository
) : ViewModel() {

    /**
     * Holds null until a list is set.
     */
    val currencyRates: MutableLiveData<ArrayList<CurRate>> = MutableLiveData()


}
