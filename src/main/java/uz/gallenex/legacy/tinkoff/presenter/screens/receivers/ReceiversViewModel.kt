/*
 * Drives the receivers screen by holding one ReceiversState in a StateFlow and sending one-off
 * ReceiversEffect values through a SharedFlow. onQueryChanged stores the typed phone in state, and
 * search and checkReceiverAvailable later read it from there, so the query must be set before
 * those calls. Searches, cheque loads and availability checks call use cases in viewModelScope and
 * clear their loading flag on both success and failure. Transfer history comes from a paging flow
 * that is built on first request and cached in viewModelScope.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.LoadChequeUseCase
import uz.myid.android.sdk.LoadReceiverListUseCase
import uz.myid.android.sdk.ReceiverAvailableUseCase
import uz.myid.android.sdk.ReceiversController
import uz.myid.android.sdk.ReceiversState
import uz.myid.android.sdk.TransferHistoryPagerDataSource
import uz.myid.android.sdk.isValidPhone
import uz.myid.android.sdk.logErrorThrowable
import uz.myid.android.sdk.logInfo

internal class ReceiversViewModel(
    private val loadReceiverListUseCase: LoadReceiverListUseCase,
    internal val transferHistoryPagerDataSource: TransferHistoryPagerDataSource,
    private val loadChequeUseCase: LoadChequeUseCase,
    private val receiverAvailableUseCase: ReceiverAvailableUseCase
) : ViewModel(), ReceiversController {

    override val state: StateFlow<ReceiversState>
        get() = mutableState
    /**
     * Starts with an empty phone, so search returns early until at least ten characters have been
     * entered.
     */
    private val mutableState = MutableStateFlow(ReceiversState("", emptyList(), false, true, false, true))

    override val effects: SharedFlow<ReceiversEffect>
        get() = events
    /**
     * With no replay or buffer, emit suspends until current collectors take the effect, and an
     * effect emitted with no collector is dropped.
     */
    private val events = MutableSharedFlow<ReceiversEffect>()

    /**
     * Built once, on the first getTransfers call; cachedIn shares loaded pages across collectors
     * until viewModelScope is cancelled. PagingConfig(10, 5) sets a page size of 10 and a prefetch
     * distance of 5, and paging starts at key 0.
     */
    private val transferEvents = lazy {
        Pager(PagingConfig(10, 5), initialKey = 0) {
            transferHistoryPagerDataSource
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Both jobs act as guards: while one is non-null its request is in flight and repeated calls
     * are ignored until the coroutine sets it back to null.
     */
    private var transferJob: Job? = null
    private var checkReceiverJob: Job? = null

    /**
     * Sent with the phone number to the receiver lookup in search.
     */
    private val countryCode = "7"

    override fun checkReceiverAvailable(participant: Arguments.Participant) {
        if (checkReceiverJob != null) return
        // Snapshot taken before launching, so the check uses the phone as it was when the call was
        // made.
        val state = mutableState.value
        mutableState.update {
            it.copy(
                transactionLoading = true
            )
        }
        checkReceiverJob = viewModelScope.launch {
            receiverAvailableUseCase.check(
                state.phone,
                participant
            ).onSuccess { transfer ->
                if (transfer != null) {
                    // A null transfer navigates nowhere; only the loading flag is cleared.
                    events.emit(ReceiversEffect.LaunchTransferFragment(transfer))
                }
                mutableState.update {
                    it.copy(
                        transactionLoading = false
                    )
                }
            }.onFailure {
                mutableState.update {
                    it.copy(
                        transactionLoading = false
                    )
                }
                events.emit(ReceiversEffect.FailureLoadStatus(it.message ?: ""))
            }
            // Runs only after the success or failure branch finishes, so the guard stays set while
            // effects are still being emitted.
            checkReceiverJob = null
        }
    }

    override fun openTransfer(data: Arguments.Receiver) {
        viewModelScope.launch {
            events.emit(ReceiversEffect.LaunchTransferFragment(data))
        }
    }

    override fun launchOtherBankList() {
        viewModelScope.launch {
            // An empty participant list emits nothing, so the dialog opens only when there is
            // something to choose.
            loadReceiverListUseCase.execute()
                .onSuccess { participants ->
                    if (participants.isNotEmpty()) {
                        events.emit(ReceiversEffect.LaunchParticipantListDialog(participants))
                    }
                }
                .onFailure { error ->
                    events.emit(ReceiversEffect.FailureLoadStatus(error.message ?: ""))
                }
        }
    }

    /**
     * Every call returns the same cached flow.
     */
    override fun getTransfers(): Flow<PagingData<Arguments.Transfer>> = transferEvents.value

    override fun loadTransaction(data: Arguments.Transfer) {
        if (transferJob != null) return
        mutableState.update {
            it.copy(
                transactionLoading = true
            )
        }
        transferJob = viewModelScope.launch {
            loadChequeUseCase.loadCheque(data.originatorReferenceNumber)
                .onSuccess {
                    // The effect is emitted before the flag is cleared, so transactionLoading
                    // stays true while emit waits for collectors.
                    events.emit(ReceiversEffect.LaunchCheque(it))
                    mutableState.update {
                        it.copy(
                            transactionLoading = false
                        )
                    }
                }.onFailure {
                    events.emit(ReceiversEffect.FailureLoadStatus(it.message ?: ""))
                    mutableState.update {
                        it.copy(
                            transactionLoading = false
                        )
                    }
                }
            transferJob = null
        }
    }

    /**
     * There is no job guard, so overlapping searches each write receivers and the last one to
     * complete sets the list.
     */
    override fun search() {
        viewModelScope.launch {
            val state = mutableState.value
            val size = state.phone.length
            // A nine-character phone returns here without touching state, while ten characters
            // proceed to the lookup.
            if (size < 10) return@launch
            mutableState.update {
                it.copy(
                    receiversLoading = true
                )
            }
            loadReceiverListUseCase.execute(
                countryCode,
                state.phone
            ).onSuccess { listOfParticipants ->
                val listOfReceivers = mutableListOf<ReceiverListItem>()
                // No matches yields only the select-other-bank item. Two matches yield three
                // items: both receivers followed by the other-bank entry.
                if (listOfParticipants.isEmpty()) {
                    listOfReceivers.add(
                        ReceiverListItem.OtherBankItem(
                            caption = R.string.select_other_bank
                        )
                    )
                } else {
                    listOfReceivers.addAll(listOfParticipants.asSequence().map { ReceiverListItem.Receiver(it) })
                    listOfReceivers.add(
                        ReceiverListItem.OtherBankItem(
                            caption = R.string.other_bank
                        )
                    )
                }
                mutableState.update {
                    it.copy(
                        receivers = listOfReceivers,
                        receiversLoading = false
                    )
                }
            }.onFailure { error ->
                error.logErrorThrowable()
                // A failed lookup shows the same single other-bank item as an empty result, so the
                // user can still pick a bank.
                val listOfReceivers = mutableListOf<ReceiverListItem>()
                listOfReceivers.add(
                    ReceiverListItem.OtherBankItem(
                        caption = R.string.select_other_bank
                    )
                )
                mutableState.update {
                    it.copy(
                        receivers = listOfReceivers,
                        receiversLoading = false
                    )
                }
            }
        }
    }

    override fun onQueryChanged(value: String) {
        value.logInfo("Phone: ")
        mutableState.update {
            it.copy(
                phone = value,
                lastReceiversVisible = isValidPhone(value)
            )
        }
        // This uses the same ten-character threshold as search and clears results left from a
        // longer query. Because it is a second update, collectors may briefly see the new phone
        // alongside the old list.
        if (value.length < 10) {
            mutableState.update {
                it.copy(
                    receivers = emptyList()
                )
            }
        }
    }
}
