/*
 * Builds the providers of the international transfer screens. One API repository and one
 * participant mapper are made per call, and all four view models share them. The cheque screen
 * gets its favourite saving and its receipt loading as inline adapters over that same repository.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import javax.inject.Provider
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The view models of the international transfers' screens (see ScreenViewModels): the T-Bank receivers, a
 * transfer (paid with the first sum card), its SMS code and its cheque (saved as a favourite payment, its fiscal receipt loaded), over the T-Bank API.
 */
internal fun intlViewModels(graph: AppGraph, handle: SavedStateHandle): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    val repository = ApiRepository(retrofit.create(TinkoffApi::class.java))
    // This is the shared mapper: the receivers' use cases and the payment use case all convert
    // participants with this one instance.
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
        TransferViewModel::class.java to Provider<ViewModel> {
            TransferViewModel(handle, ExchangeUseCaseImpl(repository), CheckUseCaseImpl(repository), BankCards(mainRepository))
        },
        OTPViewModel::class.java to Provider<ViewModel> {
            OTPViewModel(handle, TinkoffPayUseCase(repository, mapper), OtpSendUseCase(repository))
        },
        ChequeViewModel::class.java to Provider<ViewModel> {
            ChequeViewModel(
                handle,
                object : DownloadTransactionUseCase {},
                object : FormMarker {
                    // The request is serialized to JSON with a new Gson and sent to be saved. The
                    // repository's answer is dropped, so a success becomes Unit.
                    override suspend fun invoke(request: SaveToFavourite): Result<Unit> = repository.save(Gson().toJson(request)).map { }
                },
                object : OperationDayMarker {
                    // A receipt with no QR code address or no fiscal sign still succeeds, with
                    // empty strings in their place.
                    override suspend fun invoke(ofdId: String): Result<OfdReceipt> =
                        repository.ofd(ofdId).map { OfdReceipt(it.qRCodeUrl.orEmpty(), it.fiscalSign.orEmpty()) }
                },
            )
        },
    )
}
