/*
 * Drives the cheque screen for a finished operation. The Arguments.Cheque stored under the "arg"
 * key is both the source for every action and the initial value of state. Each public method
 * launches a coroutine in viewModelScope, calls a use case where one is needed, and reports the
 * outcome through events. events is a shared flow with no replay, so the UI must be collecting
 * when an event is emitted or that event is lost. Only savedPay changes state, setting isSaved
 * after a successful save.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ChequeScreenContract
import uz.myid.android.sdk.DownloadTransactionUseCase
import uz.myid.android.sdk.FormMarker
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.OperationDayMarker
import uz.myid.android.sdk.SaveToFavourite

class ChequeViewModel(
    savedStateHandle: SavedStateHandle,
    downloadTransactionUseCase: DownloadTransactionUseCase,
    private val paySaveToFavouriteUseCase: FormMarker,
    private val loadOFDUseCas: OperationDayMarker
) : ViewModel(), ChequeScreenContract {
    /**
     * A missing argument makes construction fail with IllegalArgumentException instead of causing
     * a later null access.
     */
    private val cheque: Arguments.Cheque = savedStateHandle.get<Arguments.Cheque>("arg")
        ?: throw IllegalArgumentException("ChequeArg not found")

    override val state = MutableStateFlow(cheque)
    override val events = MutableSharedFlow<ChequeAction>()



    override fun repeatTransfer() {
        viewModelScope.launch {
            events.emit(
                ChequeAction.RepeatAction(cheque.receiver)
            )
        }
    }

    override fun savedPay() {
        viewModelScope.launch {
            // takeLast keeps the last four characters, so "8600123412345678" becomes "**** 5678";
            // a number shorter than four characters is kept whole.
            val pan = cheque.cardNumber.takeLast(4)
            val maskedPan = "**** $pan"

            val saveRequest = SaveToFavourite(
                receiver = cheque.receiver,
                amount = cheque.receiveAmount,
                account = cheque.cardNumber,
                maskedPan = maskedPan
            )
            // The full card number goes into account, while only the masked form goes into
            // maskedPan.
            paySaveToFavouriteUseCase(saveRequest)
                .onSuccess {
                    // copy keeps every other field of the current cheque and changes only isSaved.
                    state.update {
                        it.copy(isSaved = true)
                    }
                    events.emit(ChequeAction.EmptyAction)
                }
                .onFailure { err ->
                    Logger.composite.logErrorThrowable(err)
                    // A failure with no message still emits an ErrorAction, carrying an empty
                    // string.
                    events.emit(ChequeAction.ErrorAction(err.message.orEmpty()))
                }
        }
    }

    override fun loadOFD() {
        viewModelScope.launch {
            // Failures are only logged, so the screen receives no event when loading fails. On
            // success, the first branch of the when below whose check passes decides the single
            // action emitted, and if both values are blank nothing is emitted.
            loadOFDUseCas(cheque.ofdId)
                .onSuccess { response ->
                val ofdUrl = response.ofdUrl
                val ofdContent = response.ofdContent

                //If ofdUrl or ofdContent is not blank , launch the appropriate action
                when {
                    ofdUrl.isNotBlank() -> {
                        events.emit(ChequeAction.LaunchOfdDialogAction(ofdContent))
                    }

                    ofdContent.isNotBlank() -> {
                        events.emit(ChequeAction.LaunchOfdDialogAction(ofdContent))
                    }
                }

            }.onFailure { error ->
                Logger.composite.logErrorThrowable(error)
            }
        }
    }
}
