/*
 * Fetches one cheque by insurance id and exposes a stream of past cheques from the history
 * repository. loadCheque raises the loading flag, calls the repository in viewModelScope, then
 * clears the flag and reports the result as a one-off event.
 */
package gallenex.insurances.presenter.screens.osoga

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import m2.b2_2
import model.Cheque
import osago.LoadingState
import osago.OsagoContract
import repository.ChequeHistoryRepository
import repository.ChequeRepository

internal class OsagoViewModel(
    private val chequeRepository: ChequeRepository,
    private val chequeHistoryRepository: ChequeHistoryRepository,
) : ViewModel(), OsagoContract {

    /**
     * Starts as not loading, so no progress shows before loadCheque runs.
     */
    private val loadingState = MutableStateFlow(LoadingState(false))
    /**
     * A default shared flow keeps no replay, so events emitted while nothing collects are lost.
     */
    override val events = MutableSharedFlow<OsagoEvent>()
    /**
     * Lazy, so getCheques runs only on the first read of cheque, and later reads share that Flow.
     */
    private val chequeSharedFlow: Flow<b2_2<Cheque>> by lazy {
        chequeHistoryRepository.getCheques()
    }

    override val cheque: Flow<b2_2<Cheque>>
        get() = chequeSharedFlow
    override val state: Flow<LoadingState>
        get() = loadingState

    override fun loadCheque(insuranceId: String) {
        viewModelScope.launch {
            loadingState.value = LoadingState(isLoading = true)
            chequeRepository.getCheque(insuranceId)
                .onSuccess {
                    loadingState.value = LoadingState(isLoading = false)
                    events.emit(OsagoEvent.Success(it))
                }
                .onFailure {
                    loadingState.value = LoadingState(isLoading = false)
                    // A failure without a message is reported as an empty string.
                    events.emit(OsagoEvent.Error(it.message.orEmpty()))
                }
        }
    }

}
