package uz.myid.android.sdk

import android.app.Application
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.viewModels.CreditViewModel
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel
import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The view models of the main screen's services tab (see ScreenViewModels): the finance tile's currency balances; the
 * credits tile's CreditsActivity, made with the graph's application (the default factory is process-wide and keeps the
 * application that it was first made with); a taken credit's details, schedule and
 * repayment (CreditDetailsFragment, CreditGraphFragment, RepayCreditFragment).
 */
internal fun servicesTabViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    mapOf(
        FinanceViewModel::class.java to Provider<ViewModel> {
            FinanceViewModel(CurrencyRatesRepository(retrofit.create(CurrencyApi::class.java), errorMapper))
        },
        CreditsViewModel::class.java to Provider<ViewModel> { CreditsViewModel(context as Application) },
        CreditDetailsViewModel::class.java to Provider<ViewModel> { CreditDetailsViewModel(mainRepository, session) },
        RepayCreditViewModel::class.java to Provider<ViewModel> { RepayCreditViewModel(preferences, mainRepository, session) },
        CreditViewModel::class.java to Provider<ViewModel> {
            CreditViewModel(AppContainer.getContainer().analytics(),
                CreditsProductRepository(retrofit.create(CreditsApiService::class.java), errorMapper), mainRepository, preferences, session)
        },
        ZayavkiViewModel::class.java to Provider<ViewModel> { ZayavkiViewModel(mainRepository, session) },
        OTPDialogViewModel::class.java to Provider<ViewModel> {
            OTPDialogViewModel(AppContainer.getContainer().analytics(), SmsLiveData(),
                CardsRepository(retrofit.create(CardApi2::class.java), mainApi, errorMapper),
                CreditsProductRepository(retrofit.create(CreditsApiService::class.java), errorMapper), session)
        },
    )
}
