/*
 * Holds the recipient-form state. On construction it starts loading commissions and subscribes to
 * the card source. Each non-null card list is copied into the state, together with the subset that
 * filterSelfCards picks out. Commissions are stored in a lateinit property only when the use case
 * succeeds, so reading it before that, or after a failure, throws.
 */
package uz.gallenex.legacy.moneysend.presenter.screens.main

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.gallenex.legacy.moneysend.expect.model.Arguments
import uz.myid.android.sdk.AllCardsLiveDataUseCase
import uz.myid.android.sdk.CardOwnerUseCase
import uz.myid.android.sdk.CommissionUseCaseImpl
import uz.myid.android.sdk.RecipientFormState

class MainViewModel(
    cardOwnerUseCase: CardOwnerUseCase,
    allCardsLiveDataUseCase: AllCardsLiveDataUseCase,
    private val commissionUseCase: CommissionUseCaseImpl,
) : ViewModel() {

    /**
     * Failures are ignored, so commissions keeps any earlier value or stays unset.
     */
    @SuppressLint("CheckResult")
    fun loadCommission() {
        viewModelScope.launch {
            commissionUseCase()
                .onSuccess {
                    commissions = it
                }
        }
    }

    private val allCardsLiveData: AllCardsLiveDataUseCase = allCardsLiveDataUseCase
    val state: MutableStateFlow<RecipientFormState> = MutableStateFlow(RecipientFormState())

    lateinit var commissions: List<Arguments.Commission>
    init {
        loadCommission()

        // filterNotNull skips null values from the source, so cards are replaced only once a list
        // arrives. The collection lasts as long as viewModelScope.
        allCardsLiveData.state
            .filterNotNull()
            .onEach { allCards ->
                state.update {
                    it.copy(
                        cards = allCards,
                        selfCards = allCards.filterSelfCards()
                    )
                }
            }.launchIn(viewModelScope)
    }
}
