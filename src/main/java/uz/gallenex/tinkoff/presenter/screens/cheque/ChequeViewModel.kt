/*
 * Shows a cheque built from a ChequeArg in saved state, exposed as a state flow, and emits
 * one-shot events for repeating a transfer, saving the payment and opening an OFD receipt. A
 * successful save marks the state as part of the user's history, and failures of saving or loading
 * are logged and emitted as Error events.
 */
package uz.gallenex.tinkoff.presenter.screens.cheque

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import d40.ChequeContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o3.ChequeArg
import o3.SavedPayRequest
import timber.log.Timber
import y3.ChequeDependency
import y3.ChequeRepository
import y3.OfdRepository

class ChequeViewModel(
    savedStateHandle: SavedStateHandle,
    dependency: ChequeDependency,
    private val repositoryHolder: OfdRepository,
    private val repository: ChequeRepository,
) : ViewModel(), ChequeContract {

    /**
     * Read once at construction, so the view model cannot be built without it; later methods use
     * this original value, not the updated state.
     */
    private val chequeArg: ChequeArg = savedStateHandle["arg"] ?: throw IllegalArgumentException("ChequeArg not found")
    private val stateFlow: MutableStateFlow<ChequeArg> = MutableStateFlow(chequeArg)
    /**
     * A shared flow with no replay, so events emitted while nothing collects are dropped.
     */
    private val events = MutableSharedFlow<ChequeEvent>()

    // Not collected anywhere
    private val effects = MutableSharedFlow<ChequeEvent>()

    override fun getState(): Flow<ChequeArg> {
        return stateFlow
    }

    override fun getEvents(): Flow<ChequeEvent> {
        return events
    }

    /**
     * Sends the cheque's receiver so the screen can start a new transfer to it.
     */
    override fun repeatTransfer() {
        viewModelScope.launch {
            events.emit(ChequeEvent.RepeatTransfer(chequeArg.receiver))
        }
    }

    override fun savedPay() {
        viewModelScope.launch {
            // Keeps only the last four characters: "8600123412345678" gives "**** 5678", and a
            // shorter number stays whole after the mask.
            val lastFourSymbols: String = chequeArg.cardNumber.takeLast(4)
            val pan = "**** $lastFourSymbols"
            val requestResult = repositoryHolder.saveCheque(
                SavedPayRequest(
                    chequeArg.receiver,
                    chequeArg.receiveAmount,
                    chequeArg.cardNumber,
                    pan,
                )
            )

            // Only the isMyHistory flag changes, and the screen is told through a Saved event.
            requestResult.onSuccess {
                stateFlow.update { state -> state.copy(isMyHistory = true) }
                events.emit(ChequeEvent.Saved)
            }.onFailure {
                Timber.d(it)
                events.emit(ChequeEvent.Error(it.message ?: ""))
            }
        }
    }

    override fun loadOFD() {
        viewModelScope.launch {
            // The OFD record is fetched by the cheque's ofdId.
            val requestResult = repository.getOfd(chequeArg.ofdId)

            requestResult.onSuccess {
                when {
                    // Link is opened when non-blank, otherwise uri; if both are blank
                    // nothing is emitted.
                    it.uri.isNotBlank() -> {
                        events.emit(ChequeEvent.OpenOfd(uri = it.link.ifBlank { it.uri }))
                    }

                    // Reached only when uri is blank.
                    it.link.isNotBlank() -> {
                        events.emit(ChequeEvent.OpenOfd(uri = it.link))
                    }
                }
            }.onFailure {
                // Failure is logged and reported to the screen; a failure without a message emits an empty string.
                Timber.d(it)
                events.emit(ChequeEvent.Error(it.message ?: ""))
            }
        }
    }
}
