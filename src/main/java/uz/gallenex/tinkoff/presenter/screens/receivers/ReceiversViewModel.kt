package uz.gallenex.tinkoff.presenter.screens.receivers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Bank
import model.Participant
import model.Receiver
import presenter.PagingFlowInitializer
import presenter.ReceiversNavigator
import presenter.ReceiversPresenter
import presenter.ReceiversState
import repository.ReceiverChecker
import repository.ReceiversRepository
import repository.TransferRepository
import timber.log.Timber
import uz.anormobile.retail.R

/**
 * Screen logic for finding a receiver by phone; long operations are serialized by job fields and
 * one-off UI actions go out through the effects flow.
 */
class ReceiversViewModel(
    private val repository: ReceiversRepository,
    private val navigator: ReceiversNavigator,
    private val transferRepository: TransferRepository,
    private val receiverChecker: ReceiverChecker
) : ViewModel(), ReceiversPresenter {
    /**
     * The paging flow is built on first access from getPagingFlow and reused afterwards.
     */
    private val pagingFlowLazy = lazy(PagingFlowInitializer(this))

    private val state = MutableStateFlow(
        ReceiversState("", emptyList(), false, true, false, true)
    )

    /**
     * With no replay, an effect emitted while nothing collects is not redelivered later; emit
     * suspends until current collectors take it.
     */
    private val effects = MutableSharedFlow<ReceiversEffect>()

    /**
     * Passed to every search together with the typed phone.
     */
    private val countryCode = "7"

    private var loadJob: Job? = null

    /**
     * This method loads transaction to the receiver
     */
    override fun loadTransaction(data: Receiver) {
        // Do nothing if another operation is already requested
        if (loadJob != null) return

        // Change [isBusy] value to true to block all window actions
        state.update { it.copy(isBusy = true) }

        // Launch the job to get transaction
        loadJob = viewModelScope.launch {
            transferRepository.getTransaction(data.phone).onSuccess {
                effects.emit(ReceiversEffect.TransactionLoaded(it))
                state.update { it.copy(isBusy = false) }
            }.onFailure {
                effects.emit(ReceiversEffect.ShowError(it.message.orEmpty()))
                state.update { it.copy(isBusy = false) }
            }

            // Clearing the field re-enables loadTransaction; it is only reached after success or
            // failure has been handled.
            loadJob = null
        }
    }

    private var checkJob: Job? = null

    /**
     * This method checks if the receiver is available through the chosen participant
     */
    override fun checkReceiverAvailable(participant: Participant) {
        // Do nothing if another operation is already requested
        if (checkJob != null) return

        // The phone is captured before the coroutine starts, so a later edit does not change which
        // number is checked.
        val scopedState = state.value

        // Change [isBusy] value to true to block all window actions
        state.update { it.copy(isBusy = true) }

        // Launch the job
        checkJob = viewModelScope.launch {
            // A null bank ends the check silently: no transfer opens and no error is shown.
            receiverChecker.check(scopedState.phone, participant).onSuccess { bank ->
                // If there is a bank launch transfer flow
                if (bank != null) {
                    effects.emit(ReceiversEffect.OpenTransfer(bank))
                }
                state.update { it.copy(isBusy = false) }
            }.onFailure {
                state.update { it.copy(isBusy = false) }
                effects.emit(ReceiversEffect.ShowError(it.message.orEmpty()))
            }

            // Clearing the field re-enables checkReceiverAvailable for the next request.
            checkJob = null
        }
    }

    override fun getState(): Flow<ReceiversState> {
        return state
    }

    override fun onPhoneChanged(data: String) {
        Timber.e("Phone: $data")
        state.update { it.copy(phone = data, isPhoneBlank = data.isBlank()) }
        // Results are dropped below 10 characters, matching the length search() requires, so a
        // stale list never shows for a shorter number.
        if (data.length < 10) state.update { it.copy(items = emptyList()) }
    }

    /**
     * The length check runs inside the coroutine, so a search with a short phone still launches
     * but then does nothing.
     */
    override fun search() {
        viewModelScope.launch {
            // Get current state copy
            val scopedState = state.value
            // Do nothing if the phone length is less than 10
            if (scopedState.phone.length < 10) return@launch

            // Change search state to show loading
            state.update { it.copy(isSearching = true) }

            // Do the search job
            repository.search(countryCode, scopedState.phone)
                    .onSuccess { items ->
                        // Move all items to list item model
                        val receivers = mutableListOf<ReceiverListItem>().apply {
                            // If there is item add them first
                            if (items.isEmpty()) add(ReceiverListItem.Header(R.string.select_other_bank))
                            else {
                                // Found receivers come first, followed by a header that leads to
                                // other banks; with no receivers only the other-bank header is
                                // shown.
                                items.forEach { add(ReceiverListItem.Item(it)) }
                                add(ReceiverListItem.Header(R.string.other_bank))
                            }
                        }
                        // Assigning the list to the state
                        state.update { currState -> currState.copy(items = receivers, isSearching = false) }
                    }
                    .onFailure {
                        Timber.d(it)
                        // A failed search shows the same single header as an empty result, with no
                        // error effect.
                        val receivers = mutableListOf<ReceiverListItem>().apply { add(ReceiverListItem.Header(R.string.select_other_bank)) }
                        // Assigning the list to the state
                        state.update { currState -> currState.copy(items = receivers, isSearching = false) }
                    }
        }
    }

    override fun openTransfer(data: Bank) {
        viewModelScope.launch {
            effects.emit(ReceiversEffect.OpenTransfer(data))
        }
    }

    override fun launchOtherBankList() {
        viewModelScope.launch {
            repository.getOtherBanks()
                    .onSuccess {
                        // An empty bank list emits nothing, so no picker opens.
                        if (it.isNotEmpty()) {
                            effects.emit(ReceiversEffect.OtherBanks(it))
                        }
                    }
                    .onFailure {
                        effects.emit(ReceiversEffect.ShowError(it.message.orEmpty()))
                    }
        }
    }

    override fun getEffects() = effects

    override fun getPagingFlow(): Flow<PagingData<Receiver>> {
        return pagingFlowLazy.value
    }

}
