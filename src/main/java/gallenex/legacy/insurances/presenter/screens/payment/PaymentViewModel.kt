/*
 * Backs the insurance payment screen. It reads the pay confirmation argument and keeps a state
 * flow of the chosen card, the balance check and the loading and button flags. One-off
 * PaymentEffects go out through a shared flow that the screen collects. onBack collects the card
 * list and preselects the first card whose balance covers premium plus commission, and submit
 * swaps in a card the user picked. pay sends the chosen card's token or account to the pay use
 * case and emits a cheque or failure effect. Balances are divided by 100 before they are compared
 * with the premium.
 */
package gallenex.legacy.insurances.presenter.screens.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallenex.legacy.insurances.expect.models.Arguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.anormobile.retail.R
import uz.gallenex.legacy.card.api.base.AbstractCard as FT
import uz.myid.android.sdk.InsurancePaySource as R64
import uz.myid.android.sdk.InsurancePayRequest as S64
import uz.myid.android.sdk.InsurancePayUseCase as Wy3
import uz.myid.android.sdk.Payable as aS
import uz.myid.android.sdk.Result3 as oz4
import uz.myid.android.sdk.CardRepository2 as q90
import uz.myid.android.sdk.PayConfirmationState as tA3
import uz.myid.android.sdk.PaymentStore as uA3
import uz.myid.android.sdk.MAIN_CARD_REGULAR_AS_SOURCE
import uz.myid.android.sdk.SUBMIT_BUTTON
import uz.gallenex.legacy.card.api.base.AbstractWallet as wU

class PaymentViewModel(
    savedStateHandle: SavedStateHandle,
    private val payUseCase: Wy3,
    cardManager: q90
) : ViewModel(), uA3 {

    /**
     * Construction throws if the saved state lacks this argument, so the screen cannot start
     * without it.
     */
    private val payConfirmation =
        savedStateHandle.get<Arguments.PayConfirmation>("InsurancePaymentFragment")
            ?: throw IllegalArgumentException("Argument not found")

    /**
     * Starts with no card, cards loading and the pay button disabled until a covering card is
     * found or picked.
     */
    override val state = MutableStateFlow(
        tA3(
            arg = payConfirmation,
            card = null,
            isAmountEnough = false,
            cards = listOf(),
            isPayLoading = false,
            isEnablePayButton = false,
            isCardLoading = true,
            false
        )
    )

    /**
     * Has no replay or buffer: with no active collector an emitted effect is dropped, otherwise
     * emit suspends until collectors take it.
     */
    private val effects = MutableSharedFlow<PaymentEffect>()

    /**
     * The cards flow is obtained once at construction but only collected once onBack runs.
     */
    private val cardsState = cardManager.getCardsState(true)

    override val screenContent: Flow<PaymentEffect> get() {
        return effects
    }

    override fun onBack() {
        // Each call launches another collector in viewModelScope; collectLatest drops work on an
        // older card result when a newer one arrives.
        viewModelScope.launch {
            cardsState.collectLatest {
                when (it) {
                    is oz4.Data -> {
                        val cards = it.value
                        // Amounts are kept in minor units; pick the first card that covers premium plus commission
                        val card = cards.firstOrNull() {
                            (payConfirmation.prem.amount + payConfirmation.commission.amount) < (it.amount.value / 100.0)
                        }
                        // The check is strict: premium 100.0 plus commission 1.5 gives 101.5, so a
                        // balance of 10150 (101.5) is skipped and 10200 (102.0) is chosen and
                        // enables pay.
                        if (card != null) {
                            val cardWallet = mapToWallet(card)
                            state.update { r ->
                                r.copy(
                                    card = cardWallet,
                                    isAmountEnough = true,
                                    isEnablePayButton = true,
                                    isCardLoading = false
                                )
                            }
                        } else {
                            // With no covering card the first one is shown anyway; an empty
                            // list leaves no card selected.
                            val firstCardWallet = mapToWallet(cards.firstOrNull())
                            // Whenever a first card exists this is false, since that card already
                            // failed the same test; isEnablePayButton is left as it was.
                            val isAmountEnough =
                                (payConfirmation.prem.amount + payConfirmation.commission.amount) < ((firstCardWallet?.amount?.value
                                    ?: 0) / 100.0)
                            state.update { r ->
                                r.copy(
                                    card = firstCardWallet,
                                    isAmountEnough = isAmountEnough,
                                    isCardLoading = false
                                )
                            }
                        }
                    }

                    is oz4.Error -> {
                        // An error only stops the loading indicator; the card and flags keep their
                        // previous values.
                        state.update { r ->
                            r.copy(
                                isCardLoading = false
                            )
                        }
                    }

                    is oz4.Loading -> {
                        state.update { r ->
                            r.copy(
                                isCardLoading = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Ids other than these two are ignored.
     */
    override fun onViewClick(id: Int) {
        when (id) {
            SUBMIT_BUTTON -> pay()
            MAIN_CARD_REGULAR_AS_SOURCE -> viewModelScope.launch { effects.emit(PaymentEffect.ChooseCard) }
        }
    }

    override fun onBackClick() {
        viewModelScope.launch { effects.emit(PaymentEffect.Close) }
    }

    /**
     * While this job is active, further pay calls are ignored; it is cleared when the attempt
     * ends.
     */
    private var payJob: Job? = null

    /**
     * A source that mapToWallet cannot map is ignored. Unlike onBack, this sets the pay button to
     * match the balance check, so picking a short card disables paying.
     */
    override fun submit(balanceHolder: aS) {
        val card = mapToWallet(balanceHolder) ?: return
        // A balance of 5000 minor units becomes 50.0 here, and pays only if the total is below it.
        val cardBalance = card.amount.value / 100.0
        val isEnough =
            cardBalance > state.value.arg.prem.amount + state.value.arg.commission.amount
        state.update {
            it.copy(
                card = card,
                isAmountEnough = isEnough,
                isEnablePayButton = isEnough
            )
        }
    }

    override fun pay() {
        // A new attempt starts when there is no job yet or the previous one has finished.
        if (payJob?.isActive != true) {
            payJob = viewModelScope.launch {
                val card = state.value.card
                // With no card chosen, the Reset effect marks the card field and the job is
                // cleared so a later tap can try again.
                if (card == null) {
                    effects.emit(PaymentEffect.Reset)
                    payJob = null
                    return@launch
                }
                state.update { r ->
                    r.copy(
                        isPayLoading = true,
                        isEnablePayButton = false
                    )
                }
                // An account goes in the second slot and a card token in the first, with the other
                // left null; the mask is sent either way.
                val paymentSource =
                    if (card.type == CardWallet.AccountKind.ACCOUNT) {
                        R64(null, card.accountToken, card.mask)
                    } else {
                        R64(card.accountToken, null, card.mask)
                    }
                // Both outcomes stop loading and re-enable the button before emitting, so the user
                // can retry after a failure.
                payUseCase.pay(
                    S64(payConfirmation.insuranceId, paymentSource)
                ).onSuccess {
                    state.update { r ->
                        r.copy(
                            isPayLoading = false,
                            isEnablePayButton = true
                        )
                    }
                    effects.emit(PaymentEffect.LaunchCheque(it))
                }.onFailure {
                    state.update { r ->
                        r.copy(
                            isPayLoading = false,
                            isEnablePayButton = true
                        )
                    }
                    // A failure without a message shows a dialog with an empty message.
                    effects.emit(PaymentEffect.PayFailure(it.message ?: ""))
                }
                payJob = null
            }
        }
    }

    companion object {
        /**
         * Card sources become TOKEN wallets with a brand logo, and wallet sources become ACCOUNT
         * wallets. Null or any other type gives null, which callers treat as no card.
         */
        private fun mapToWallet(s: aS?): CardWallet? {
            return when (s) {
                is FT -> {
                    // The logo follows the card's brand subtype and is null for brands not listed.
                    CardWallet(
                        holder = s.name,
                        mask = s.maskedPan,
                        amount = s.amount,
                        logo = when (s) {
                            is AbstractUzCard -> R.drawable.ic_uzcard
                            is AbstractVisaCard -> R.drawable.ic_visa
                            is AbstractHumoCard -> R.drawable.ic_humo
                            is AbstractMasterCard -> R.drawable.ic_mastercard
                            else -> null
                        },
                        type = CardWallet.AccountKind.TOKEN,
                        accountToken = s.token
                    )
                }

                is wU -> {
                    // The account number serves as both the shown mask and the payment identifier.
                    CardWallet(
                        holder = s.name,
                        mask = s.account,
                        amount = s.amount,
                        logo = R.drawable.ic_wallet,
                        type = CardWallet.AccountKind.ACCOUNT,
                        accountToken = s.account
                    )
                }

                else -> null
            }
        }
    }

}
