/*
 * Keeps the UI state for a single-card balance screen: on creation it watches the UZS cards from
 * CardManager, picks the first card once loading is done, and fetches that card's balance through
 * BalanceUseCase. Every balance load goes through selectCard. Every change goes through the shared
 * state flow, which cardState exposes read-only.
 */
package uz.gallenex.anorgo.presenter.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import anorgo.CardUiState
import cardfilter.CardQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog
import manager.CardManager
import model.Card
import model.Currency
import resource.Resource
import resource.ResourceStatus
import text.ErrorDialog
import usecase.BalanceUseCase

class AnorGoViewModel(
    private val useCase: BalanceUseCase,
    private val cardManager: CardManager,
) : ViewModel() {


    private val state: MutableStateFlow<CardUiState> = MutableStateFlow(CardUiState())
    /**
     * Holds the running balance request. selectCard cancels it before starting another, so a
     * slower reply for an earlier card cannot overwrite the newer card's result.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {

            // Set before the first emission, so the screen shows loading until a Done success with
            // cards, an empty list or an error arrives.
            state.update { it.copy(isLoading = true) }

            cardManager.observeCards(CardQuery(Currency.UZS)).collectLatest { flow ->
                val isNotLoading = flow is Resource.Success && flow.status is ResourceStatus.Done
                AppLog.log("is not loading $isNotLoading")
                when(flow) {
                    is Resource.Success -> {
                        if (isNotLoading) {
                            val cards = flow.data
                            if (cards.isNotEmpty()) {
                                // Only the first card is used. Loading leaves the current state as
                                // it is; Error and an empty list end the loading state.
                                val card = cards.firstOrNull()
                                card?.let {
                                    selectCard(it)
                                }
                            } else {
                                state.update { it.copy(isLoading = false) }
                            }
                        }
                    }

                    is Resource.Error -> state.update { it.copy(isLoading = false) }

                    is Resource.Loading -> {}
            }

            }

        }
    }

    val cardState: StateFlow<CardUiState> = state


    private suspend fun loadBalance(card : Long) {
        state.update {
            it.copy(isLoading = true)
        }
        // On success the balance is written to errorMessage and any dialog is cleared. On failure
        // the old errorMessage stays and the dialog shows the error's message, or an empty string
        // when the throwable has none.
        useCase(card).fold(
            onSuccess = { balance ->
                state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = balance,
                        dialog = null
                    )
                }
            },
            onFailure = { error ->
                state.update {
                    it.copy(
                        isLoading = false,
                        dialog = ErrorDialog.Message(error.message.orEmpty())
                    )
                }
            }
        )
    }
    fun selectCard(newCard: Card) {
        val token = newCard.id
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            loadBalance(token)
        }
        // This update runs right after the launch, not after the load finishes. Each update is
        // atomic, so both selectedCard and the load's own isLoading changes are kept, whichever
        // lands first.
        state.update {
            it.copy(
                selectedCard = newCard
            )
        }
    }
}
