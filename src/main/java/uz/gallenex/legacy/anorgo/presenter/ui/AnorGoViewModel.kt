/*
 * Drives a QR payment screen. On creation it watches the UZS cards, and when a fetched list
 * arrives it selects the first card, which requests a QR code for that card. A successful response
 * stores the code text and starts a countdown, once per second, over the code's lifetime. A
 * failure emits a message-dialog event and zeroes the timers. Screen state lives in one StateFlow
 * of QrCardState, and dialogs go out through a separate shared flow.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.FetchState
import uz.myid.android.sdk.QrCardState
import uz.myid.android.sdk.QrCodeUseCase
import uz.myid.android.sdk.Result3

internal class AnorGoViewModel(
    private val useCase: QrCodeUseCase,
    private val cardManager: CardRepository2
) : ViewModel() {

    /**
     * Countdown job for the current QR code; it is replaced when a new code arrives and cancelled
     * on error or when the view model is cleared.
     */
    private var requestJob: Job? = null

    /**
     * In-flight QR request; each requestQrCode call cancels it before starting a new one.
     */
    private var qrRequestJob: Job? = null

    /**
     * Starts with both loading flags set, so the screen shows loading until the first card result
     * and QR response arrive.
     */
    internal val uiState = MutableStateFlow(
        QrCardState(
            qrLoading = true,
            cardLoading = true
        )
    )
    val state: StateFlow<QrCardState> = uiState

    /**
     * Created without replay or buffer: emit suspends until every collector takes the event, and
     * the event is dropped when no collector is active.
     */
    internal val eventChannel = MutableSharedFlow<AnorGoDialogAction>()
    val eventFlow = eventChannel

    init {
        // collectLatest abandons handling of an older emission as soon as a newer card result
        // arrives.
        viewModelScope.launch(Dispatchers.IO) {
            cardManager.filteredCards(
                true,
                filter =
                    CurrencyCardFilter(Currency.UZS)
            ).collectLatest {
                when (it) {
                    is Result3.Data -> {
                        uiState.update { old ->
                            old.copy(
                                cardLoading = false,
                                cardsNotExists = it.value.isEmpty()
                            )
                        }

                        // Only fetcher-origin results with at least one card auto-select a card;
                        // results of any other origin update the flags but never trigger a QR
                        // request.
                        if (it.origin is FetchState.FetcherState && it.value.isNotEmpty()) {
                            it.value.firstOrNull()?.run(::selectCard)
                        }
                    }
                    is Result3.Error -> {
                        uiState.update { old ->
                            old.copy(
                                cardLoading = false
                            )
                        }
                    }
                    is Result3.Loading -> {
                        uiState.update { old ->
                            old.copy(
                                cardLoading = true
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        requestJob?.cancel()
    }

    /**
     * Each call sets qrLoading and starts a new request; an earlier request still in flight is
     * cancelled, so only the latest response updates the state.
     */
    fun requestQrCode(cardId: Long) {
        uiState.update { it.copy(qrLoading = true) }
        qrRequestJob?.cancel()
        qrRequestJob = viewModelScope.launch {
            val result = useCase.getQrCode(cardId)

            result.getOrNull()?.run {
                // A missing expiry falls back to 30 seconds.
                val time = expireTimeInSeconds ?: 30

                uiState.update { old ->
                    old.copy(
                        qrLoading = false,
                        qrCodeText = qrCodeText,
                        expireTimeInSeconds = time
                    )
                }
                // Cancels the previous code's countdown so that two timers never write
                // remainingTimeInSeconds at the same time.
                requestJob?.cancel()
                requestJob = viewModelScope.launch {
                    // Counts down the QR code lifetime once per second
                    for (remaining in time downTo 0) {
                        uiState.update { old ->
                            old.copy(remainingTimeInSeconds = remaining)
                        }
                        // Counting from time down to 0 inclusive gives time + 1 updates; for
                        // example, 30 produces 31 ticks.
                        delay(1000)
                    }
                }
            }

            // The dialog event is emitted first, so resetting the loading flag and the timers
            // waits until collectors take it.
            result.exceptionOrNull()?.run {
                eventChannel.emit(
                    AnorGoDialogAction.ShowMessageDialog(message = this.message.orEmpty())
                )
                requestJob?.cancel()
                uiState.update {
                    it.copy(
                        qrLoading = false,
                        expireTimeInSeconds = 0,
                        remainingTimeInSeconds = 0
                    )
                }
            }
        }
    }

    /**
     * Stores the card before requesting its QR code, so the state already points at the new card
     * while qrLoading is true.
     */
    fun selectCard(newCard: AbstractCard) {

        uiState.update {
            it.copy(selectedCard = newCard)
        }

        requestQrCode(newCard.id)
    }
}
