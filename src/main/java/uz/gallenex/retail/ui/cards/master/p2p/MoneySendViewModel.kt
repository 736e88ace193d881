/*
 * Holds the card transfer form's state: sender card, receiver inputs, commission figures and limit
 * flags, all in one MutableStateFlow. Cards load once from init. Commission tiers and limits load
 * per recipient PAN and are kept in private fields that onAmountChanged and onInputChanged read,
 * so amounts entered before they arrive get no commission and no limit check. setCard and
 * updateCommission write through compareAndSet retry loops, while other methods replace the state
 * value directly. Status-dialog errors go out through the events flow.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.moneysend.expect.model.Arguments.Commission
import uz.gallenex.legacy.moneysend.expect.model.CommissionType
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.MoneySendRepository as D13
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.FQ3
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow as Vp4
import kotlinx.coroutines.flow.filterNotNull
import uz.myid.android.sdk.CardRepository2 as q90
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.AmountFormatter as zi

class MoneySendViewModel(
    private val repository: D13,
    cardManager: FQ3<q90>
) : ViewModel() {

    private val cardManager: FQ3<q90> = cardManager

    /**
     * Null before a successful load and after a failed one. Null makes onAmountChanged return
     * early and sets isErrorState.
     */
    private var commissions: List<Commission>? = null

    /**
     * Despite the names, amountValue holds the monthly remaining limit and feeValue the one-time
     * limit, both divided by 100.
     */
    private var amountValue: Double? = null
    private var feeValue: Double? = null
    private var amountText = ""

    private val _state = MutableStateFlow(P2pTransferState())
    val state get() = _state

    private val _events: Vp4<MoneySendEvent> = Vp4()
    val events get() = _events

    private val _cardState = MutableStateFlow<List<AbstractCard>>(emptyList())
    val cardState get() = _cardState

    private val _selectCardEvent = MutableStateFlow<AbstractCard?>(null)
    val selectCardEvent get() = _selectCardEvent

    init {
        viewModelScope.launch { loadCards() }
    }

    fun onAmountChanged(amountStr: String) {
        // Spaces are removed before parsing, and an empty string counts as 0.
        val summa = if (amountStr.isEmpty()) 0.0 else amountStr.replace(" ", "").toDouble()
        val commissions = commissions ?: return

        // Takes the last tier in list order whose fromAmount the sum reaches. With tiers from 0
        // and 1000, a sum of 1500 picks the second and 500 the first. With no match, the
        // commission is 0.
        val t = commissions.lastOrNull { summa >= it.fromAmount } ?: run {
            updateCommission(summa, 0.0)
            return
        }

        when (t.type) {
            CommissionType.PERCENTAGE -> {
                // The value is a percent: 1.0 on a sum of 1500 gives 15.0.
                val result = (t.value / 100) * summa
                updateCommission(summa, result)
            }

            CommissionType.AMOUNT -> {
                // A fixed fee, whatever the sum.
                updateCommission(summa, t.value)
            }
        }
    }

    fun setCard(card: AbstractCard?) {
        // retry until the new state is stored
        do {
            val value = _state.value
        } while (!_state.compareAndSet(value, value.copy(senderCard = card)))
    }

    private fun updateCommission(amount: Double, commission: Double) {
        do {
            val value = _state.value

            // The balance is in minor units: 150000 becomes 1500.0, so 1490 plus 14.9 commission
            // (1504.9) sets the flag. With no sender card, the balance is 0, so any positive total
            // sets it.
            val senderCardBalance = value.senderCard?.amount?.value ?: 0L
        } while (!_state.compareAndSet(
                value,
                value.copy(isBalanceLimitReached = (amount + commission) > (senderCardBalance / 100.0))
            )
        )

        // A second loop writes the formatted amounts, so observers may see the balance flag change
        // before these fields.
        do {
            val value = _state.value
        } while (!_state.compareAndSet(
                value,
                value.copy(
                    originCommission = commission,
                    commission = zi.formatPlainAmount(commission),
                    totalAmount = zi.formatPlainAmount(amount),
                    totalPayment = zi.formatPlainAmount(amount + commission)
                )
            )
        )
    }

    /** The card picked in the card selector; null values are not passed on. */
    val selectedCard get() = _selectCardEvent.filterNotNull()

    /** The sender's cards, for the form's default sender card. */
    private suspend fun loadCards() {
        // Only a Result3.Data result replaces the card list. Any other result keeps the previous
        // list.
        val result = cardManager.get().getCards()
        if (result is Result3.Data) {
            _cardState.value = result.value
        }
    }

    /** The first loaded card becomes the sender card unless one was already chosen. */
    fun onCardLoaded(card: AbstractCard) {
        if (_state.value.senderCard == null) setCard(card)
    }

    fun onCardSelected(card: AbstractCard?) {
        setCard(card)
    }

    /** A card chosen in the selector (the fragment's result listener). */
    fun selectCard(card: AbstractCard?) {
        _selectCardEvent.value = card
    }

    /**
     * Loads the commission tiers and limits for the recipient's card. Limits arrive in minor
     * units; the error flag is set when no tiers could be loaded.
     */
    fun loadTransferCommission(pan: String) {
        viewModelScope.launch {
            _state.value = _state.value.copy(isCommissionLoading = true)
            try {
                val response = repository.getCommission(pan)
                if (response.success) {
                    // A missing policy list becomes empty rather than null, so isErrorState stays
                    // false on success.
                    commissions = response.data?.commissionPolicyList ?: emptyList()
                    // Limits arrive in minor units: 500000 becomes 5000.0.
                    feeValue = response.data?.oneTimeLimit?.div(100.0)
                    amountValue = response.data?.monthlyRemainingLimit?.div(100.0)
                } else {
                    commissions = null
                    feeValue = null
                    amountValue = null
                }
            } catch (e: Exception) {
                commissions = null
            } finally {
                // Publishes whatever the fields hold after the request. isMonthLimitReached is
                // null when no monthly limit is known. Otherwise it is true for a limit of 0 or
                // below, or when the stored amount exceeds the limit.
                _state.value = _state.value.copy(
                    monthLimit = amountValue?.let { zi.formatPlainAmount(it).toString() },
                    oneTimeLimit = feeValue?.toInt()?.toString(),
                    isCommissionLoading = false,
                    isErrorState = commissions == null,
                    isMonthLimitReached = amountValue?.let { it <= 0.0 || (_state.value.amountStr?.toDoubleOrNull() ?: 0.0) > it }
                )
            }
        }
    }

    /** A status dialog's answer: an empty text is success, any other text is shown as the error. */
    fun onStatusResult(text: String) {
        if (text.isNotEmpty()) viewModelScope.launch { _events.emit(MoneySendEvent.ShowError(text)) }
    }

    /** The form's inputs; the amount's group spaces are dropped and the limits checked. */
    fun onInputChanged(name: String?, pan: String?, amount: String?) {
        // Removes every whitespace character, not only spaces.
        val amountClean = amount?.replace("\\s".toRegex(), "")
        val monthLimit = amountValue
        val oneTimeLimit = feeValue
        // Null when no monthly limit is loaded. A limit of 0 or less counts as reached even for an
        // empty amount.
        val isMonthLimitReached = monthLimit?.let {
            it <= 0.0 || (!amountClean.isNullOrBlank() && amountClean.toDouble() > it)
        }
        // The one-time limit is checked only when it is positive: with a limit of 5000.0, 5000
        // passes and 5000.5 is flagged.
        val isOneTimeLimitReached = !amountClean.isNullOrBlank() && oneTimeLimit != null &&
            oneTimeLimit > 0.0 && amountClean.toDouble() > oneTimeLimit
        _state.value = _state.value.copy(
            receiverName = name,
            receiverPan = pan,
            amountStr = amountClean,
            isMonthLimitReached = isMonthLimitReached,
            isOneTimeLimitReached = isOneTimeLimitReached
        )
    }

}
