/*
 * Implements ContactReceiverContract by exposing screen state, one-off effects and
 * transfer-history paging data, each read through the value of a LazyFactory holder. receive
 * launches a coroutine that marks the state as loading, checks the operation day and then, on
 * either outcome, sends an effect, clears loading and logs a ContactGetClickEvent.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen1

import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ContactCheckOperationDayUseCase
import uz.myid.android.sdk.ContactGetClickEvent
import uz.myid.android.sdk.ContactReceiverContract
import uz.myid.android.sdk.ContactScreenState
import uz.myid.android.sdk.Flow
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.MutableEffect
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.PagingData
import uz.myid.android.sdk.TransferHistoryPagingSource
import uz.myid.android.sdk.ViewModel
import uz.myid.android.sdk.launch
import uz.myid.android.sdk.update
import uz.myid.android.sdk.viewModelScope

class ContactReceiverViewModel(
    internal val pagingSource: TransferHistoryPagingSource,
    private val checkOperationDayUseCase: ContactCheckOperationDayUseCase,
    private val analyticsManager: AnalyticsManager,
) : ViewModel(), ContactReceiverContract {
    /**
     * lastTransferItems returns this holder's value, so paging data comes from the injected
     * pagingSource, which is also exposed internally.
     */
    private val lastTransfer = LazyFactory.create { pagingSource.flowRequest(10) }
    /**
     * The screen state starts from a default ContactScreenState; only receive changes it, through
     * update on this flow.
     */
    private val stateFlow = LazyFactory.create { MutableStateFlow(ContactScreenState()) }
    private val effectFlow = LazyFactory.create { MutableEffect<ContactReceiverEvent>() }

    /**
     * Declared as a plain Flow, so callers of the contract get the state without the update calls
     * that receive makes on the mutable flow.
     */
    override val state: Flow<ContactScreenState>
        get() = stateFlow.value

    override val effects: Flow<ContactReceiverEvent>
        get() = effectFlow.value

    override val lastTransferItems: Flow<PagingData<LastTransferItem>>
        get() = lastTransfer.value

    // Checks the operation day and reports the outcome as an effect and an analytics event
    override fun receive() {
        viewModelScope.launch {
            // isLoading is set to true before the check starts, so the screen shows the pending
            // call until one of the fold branches sets it back to false.
            stateFlow.value.update { oldValue ->
                oldValue.copy(isLoading = true)
            }
            // fold runs one branch: success sends Idle and logs the event with e = null, and
            // failure sends LaunchFailure and logs it with the throwable. A null message becomes
            // "", so a failure without text sends LaunchFailure(""). In both branches the effect
            // is sent before isLoading is cleared.
            checkOperationDayUseCase.checkOperationDay().fold(
                onSuccess = {
                    effectFlow.value.send(ContactReceiverEvent.Idle)
                    stateFlow.value.update { oldValue ->
                        oldValue.copy(isLoading = false)
                    }
                    analyticsManager.logEvent(ContactGetClickEvent(e = null))
                },
                onFailure = { throwable ->
                    effectFlow.value.send(ContactReceiverEvent.LaunchFailure(throwable.message.orEmpty()))
                    stateFlow.value.update { oldValue ->
                        oldValue.copy(isLoading = false)
                    }
                    analyticsManager.logEvent(ContactGetClickEvent(e = throwable))
                }
            )
        }
    }

}
