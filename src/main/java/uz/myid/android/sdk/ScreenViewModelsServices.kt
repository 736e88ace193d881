package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's services tab (see ScreenViewModels): the finance tile's currency balances. */
internal fun servicesTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    mapOf(
        FinanceViewModel::class.java to Provider<ViewModel> {
            FinanceViewModel(CurrencyRatesRepository(retrofit.create(CurrencyApi::class.java), errorMapper))
        },
    )
}
