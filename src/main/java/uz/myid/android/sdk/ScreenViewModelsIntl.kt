package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The view models of the international transfers' screens (see ScreenViewModels): the T-Bank receivers, over the
 * T-Bank API.
 */
internal fun intlViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    val repository = ApiRepository(retrofit.create(TinkoffApi::class.java))
    val mapper = ParticipantMapper()
    mapOf(
        ReceiversViewModel::class.java to Provider<ViewModel> {
            ReceiversViewModel(
                LoadReceiverListUseCase(repository, mapper),
                TransferHistoryPagerDataSource(TransferHistoryUseCaseActual(repository, mapper)),
                LoadChequeUseCase(repository, mapper),
                ReceiverAvailableUseCase(repository, mapper),
            )
        },
    )
}
