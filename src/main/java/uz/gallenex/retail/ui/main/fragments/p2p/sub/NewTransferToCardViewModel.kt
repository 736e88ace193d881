/*
 * Holds the state behind a card-to-card transfer screen: it reads the screen arguments and an
 * optional sender from the saved state, then picks a destination card, either the sender itself or
 * the first matching card from the card manager. calculateCommission asks the repository for the
 * fee and publishes the commission, the limit and the commission-free amount. sendP2PRequest hands
 * both cards and the request to the transaction invoker. Outcomes reach the UI as one-shot Event
 * values in LiveData, and the selected card is exposed as a read-only StateFlow.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub

import android.content.SharedPreferences
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import av.TransactionInvoker
import aw.ApiSuccess
import aw.NetworkError
import aw.ServerError
import bq.Currency
import bq.ICard
import bq.TransferRequest
import cq.CardFilter
import d10.P2pRepository
import eq.CardManager
import eq.WalletManager
import jq.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nv.TransferCard
import nv.TransferError
import nv.TransferResult
import o20.Event
import o30.SessionData

class NewTransferToCardViewModel(
    savedStateHandle: SavedStateHandle,
    val cardManager: wl.a_2<CardManager>,
    private val transactionInvoker: fk.a_2<TransactionInvoker>,
    private val walletManager: wl.a_2<WalletManager>,
    private val repository: P2pRepository,
    sharedPreferences: SharedPreferences,
    sessionData: SessionData
) : ViewModel() {

    /**
     * Required argument: a missing entry makes construction throw IllegalArgumentException.
     */
    private val args = savedStateHandle.get<NewTransferToCardScreen.Args>("uz.gallenex.retail.ui.main.fragments.p2p.sub") ?: throw IllegalArgumentException("Required value was null.")
    /**
     * Optional; when it is an ICard, init selects it directly and skips the card lookup.
     */
    private val sender: Parcelable? = savedStateHandle.get<Parcelable>("uz.gallenex.retail.ui.main.fragments.p2p.sub.sender")

    val errorMessage = MutableLiveData<Event<String?>>()
    private val selectedCard = MutableStateFlow<ICard?>(null)



    private val amount = MutableStateFlow(0L)
    private val commission = MutableStateFlow(0.0)
    val transferResult = MutableLiveData<Event<TransferResult?>>()
    val transferError = MutableLiveData<Event<TransferError?>>()
    val isLoading = MutableLiveData<Boolean?>()
    val commissionLiveData = MutableLiveData<Double>()
    val limitLiveData = MutableLiveData<Long>()
    private val extraData = MutableStateFlow<Any?>(null)



    var commissionFreeAmount  = 0L
    var isCommissionSet: Boolean? = null



    init {
        viewModelScope.launch {
            if (sender is ICard) {
                selectedCard.value = sender
            } else {
                // Pick a card other than the source card, in the same currency
                cardManager.get().getCards(CardFilter.EXPIRED_CARDS).collectLatest {
                    when (it) {
                        is Resource.Success -> {
                            val fromCard = (args as? NewTransferToCardScreen.Args.FromCard)?.card
                            // The currency comes from the source card's numeric currency code. If
                            // the arguments are not FromCard, fromCard is null, the currency falls
                            // back to UZS and the token check compares against null, so the first
                            // UZS card qualifies.
                            val currency = fromCard?.currencyCode?.toInt()?.let { it1 -> Currency.fromCode(it1) }
                                ?: Currency.UZS
                            // find takes the first card in list order; if none matches,
                            // selectedCard stays null.
                            it.data.find {
                                it.token != fromCard?.token && it.balance.currency == currency
                            }?.let { selectedCard.value = it }
                        }

                        is Resource.Loading -> {
                        }

                        is Resource.Error -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Results are not returned; they arrive through commissionLiveData, limitLiveData,
     * commissionFreeAmount or errorMessage.
     */
    fun calculateCommission(
        fromCardPan: String, // Pan from
        pan: String, // Pan to
        tokenTo: String?, // Token to
        amount_: String?,
        returnCardId: String? // Return card ID
    ) {
        viewModelScope.launch {
            var amountInt: Int? = null
            var returnCardIdInt: Int? = null

            // The destination BIN is the first six characters of pan, so pan must hold at least
            // six characters or substring throws.
            val bin = pan.substring(0, 6)

            // A non-numeric amount_ or returnCardId makes toInt throw inside the coroutine; null
            // leaves the value null.
            amount_?.let {
                amountInt = it.toInt()
            }

            returnCardId?.let {
                returnCardIdInt = it.toInt()
            }

            when (val result = repository.calculateCommission(
                pan = fromCardPan,
                tokenTo = tokenTo,
                toBin = bin,
                amount = amountInt,
                returnCardId = returnCardIdInt
            )) {
                is ServerError -> errorMessage.value = Event(result.message)
                is ApiSuccess -> {
                    // Values are published only when the response reports success; a null response
                    // takes the else branch.
                    if (result.response?.isSuccess() == true) {
                        commissionLiveData.value = result.response?.data?.sender?.commission
                        // A missing limit becomes 0, and a missing commission-free amount on the
                        // next line also becomes 0.
                        limitLiveData.value = result.response?.data?.limitMaxAmount?.toLong() ?: 0L
                        commissionFreeAmount = result.response?.data?.commissionFreeAmount ?: 0L
                    } else {
                        errorMessage.value =
                            Event(result.response?.isSuccess().toString())
                    }
                }

                is NetworkError -> errorMessage.value = Event(result.message)
            }
        }
    }

    fun getSelectedCardFlow() = selectedCard.asStateFlow()

    fun sendP2PRequest(
        fromCard: TransferCard,
        toCard: TransferCard,
        request: TransferRequest
    ) {
        // Three outcomes: data present posts transferResult, a displayable error posts
        // transferError, and anything else posts errorMessage. Only the last case and the failure
        // branch set isLoading to false.
        viewModelScope.launch {
            transactionInvoker.get().sendTransfer(
                fromCard,
                toCard,
                request
            )
                .onSuccess { value ->
                    value.data?.let {
                        transferResult.value = Event(it)
                    } ?: run {
                        if (value.error?.isDisplayable == true) {
                            // The `!!` cannot fail here, because isDisplayable == true already
                            // implies that error is non-null.
                            transferError.value = Event(value.error!!)
                        } else {
                            errorMessage.value = Event(value.error?.message ?: "")
                            isLoading.value = false
                        }
                    }
                }
                .onFailure {
                    isLoading.value = false
                    // A failure without a message posts an empty string.
                    errorMessage.value = Event(it.message ?: "")
                }
        }
    }

    /**
     * The value is written to a private StateFlow from a coroutine on viewModelScope;
     * updateCommission does the same for the commission.
     */
    fun updateAmount(newAmount: Long) {
        viewModelScope.launch {
            amount.value = newAmount
        }
    }

    fun updateCommission(newCommission: Double) {
        viewModelScope.launch {
            commission.value = newCommission
        }
    }

}
