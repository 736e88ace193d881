/*
 * Backs the OSAGO screen with a loading state flow, which holds the isShow flag and the policy
 * list, and a shared flow for one-shot events. loadCheque and getPolices each set isShow, call
 * their use case in viewModelScope, and clear isShow on both success and failure. They then emit
 * an event or store the list. A lazily built paging flow from OsagoPagingProvider is also exposed.
 */
package gallenex.legacy.insurances.presenter.screens.osoga

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallenex.legacy.insurances.expect.models.Arguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.LastRecipientsUseCase
import uz.myid.android.sdk.LoadingState3
import uz.myid.android.sdk.OsagoPagingProvider
import uz.myid.android.sdk.OsagoContract
import uz.myid.android.sdk.PagingData
import uz.myid.android.sdk.PaymentStatusUseCase

class OsagoViewModel(private val statusUseCase: PaymentStatusUseCase, val lastRecipientsUseCase: LastRecipientsUseCase) : ViewModel(), OsagoContract {

    /**
     * Starts hidden. Each update copies the current value, so fields other than the one changed,
     * such as allContracts, survive.
     */
    private val state: MutableStateFlow<LoadingState3> = MutableStateFlow(LoadingState3(isShow = false))

    /**
     * It has no replay and no buffer, so emit suspends until collectors take the event, and an
     * event sent while nothing collects is lost.
     */
    private val events: MutableSharedFlow<OsagoEvent> = MutableSharedFlow()

    /**
     * OsagoPagingProvider runs only on the first getTransactionResults call, and its flow is
     * reused after that.
     */
    private val transactions: Flow<PagingData<Arguments.Transaction>> by lazy(OsagoPagingProvider(this))


    override fun getOsogaEvents(): Flow<OsagoEvent> = events
    override fun getState(): Flow<LoadingState3> = state
    override fun getTransactionResults(): Flow<PagingData<Arguments.Transaction>> = transactions

    override fun loadCheque(insuranceId: String) {
        viewModelScope.launch {
            state.update { 
                it.copy(isShow = true)
            }
            // Both branches clear isShow before emitting, so an emit that suspends never leaves
            // the loader showing.
            statusUseCase.getStatus(paymentId = insuranceId)
            .onSuccess {
                state.update {
                    it.copy(isShow = false)
                }
                events.emit(OsagoEvent.ShowCheque(arg = it))
            }.onFailure {
                state.update {
                    it.copy(isShow = false)
                }
                // A failure with a null message produces an empty text.
                events.emit(OsagoEvent.FailureMessage(message = it.message.orEmpty()))
            }
        }
    }

    /**
     * Loads every page of the client's policies (pages of 16 from page 1, up to the first shorter
     * page) into the state's list; a failure keeps the list loaded before and reports its text.
     * This, not the paging flow, fills the screen's list.
     */
    override fun getPolices() {
        viewModelScope.launch {
            state.update { it.copy(isShow = true) }
            val polices = mutableListOf<Arguments.Transaction>()
            var page = 1
            while (true) {
                // Requests the current page with a size of 16. Example: 40 policies come back as
                // pages of 16, 16 and 8, and the loop ends after the third request holding 40
                // items.
                val result = lastRecipientsUseCase(page, 16)
                // On failure the loop stops at once, and any pages gathered so far in this call
                // are dropped.
                val items = result.getOrElse {
                    state.update { state -> state.copy(isShow = false) }
                    events.emit(OsagoEvent.FailureMessage(message = it.message.orEmpty()))
                    return@launch
                }
                polices += items
                // A total that is an exact multiple of 16 needs one extra request that returns a
                // short or empty page. For example, 32 policies take three calls.
                if (items.size < 16) break
                page++
            }
            // The list is replaced in the same update that hides the loader, so collectors never
            // see a partial list.
            state.update { it.copy(isShow = false, allContracts = polices) }
        }
    }

}
