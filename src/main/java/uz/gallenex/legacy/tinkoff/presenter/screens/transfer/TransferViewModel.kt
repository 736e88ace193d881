/*
 * Runs a money-transfer form by holding one TransferState flow and sending one-off TransferEffect
 * events through a channel. initViewModel must be called first: it starts the exchange-rate
 * request and collects the card-balance flow. Whenever the amount, currency, card or rate changes,
 * recalculate rewrites the commission, totals, converted amount, limit flags and submit
 * eligibility; it does nothing until a card is set. submit sends a check request built from the
 * current state and, on success, emits confirmation arguments that launchOTP later forwards.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import androidx.lifecycle.ViewModel
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import gallenex.legacy.feature.tinkoff.api.models.request.Param
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.AbstractVisaCard
import uz.gallenex.legacy.core.Currency
import uz.anormobile.retail.R
import uz.myid.android.sdk.AccountInfo
import uz.myid.android.sdk.CardInfo
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.TinkoffCheckRequest as CheckRequest
import uz.myid.android.sdk.CheckUseCaseImpl
import uz.myid.android.sdk.Commission2 as Commission
import uz.myid.android.sdk.ConfirmationPresenter
import uz.myid.android.sdk.CredentialType
import uz.myid.android.sdk.ExchangeRate
import uz.myid.android.sdk.ExchangeUseCaseImpl
import uz.myid.android.sdk.IntentChannel
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MutableStateFlow
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.SelectedCard as PaymentSource
import uz.myid.android.sdk.SavedStateHandle
import uz.myid.android.sdk.TransferState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope

internal class TransferViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchangeUseCase: ExchangeUseCaseImpl,
    private val checkUseCase: CheckUseCaseImpl,
    cardManager: CardRepository2
) : ViewModel(), ConfirmationPresenter {

    /**
     * The receiver comes from the saved-state key "argument"; if it is absent, requireNotNull
     * throws IllegalArgumentException and the ViewModel cannot be built. Every amount starts at
     * 0.0 UZS and the rate starts as ExchangeRate.EMPTY until loadRubExchange succeeds.
     */
    override val state = MutableStateFlow(
        TransferState(
            requireNotNull(savedStateHandle.get<Arguments.Receiver>("argument")) { "Argument not found" },
            ExchangeRate.EMPTY,
            null,
            true,
            false,
            HashMap<String, Any>(),
            false,
            Arguments.Amount(0.0, Currency.UZS),
            Commission(0.0),
            Arguments.Amount(0.0, Currency.UZS),
            Arguments.Amount(0.0, Currency.UZS),
            false,
            false,
            Arguments.Amount(0.0, Currency.UZS),
            false,
            Arguments.Amount(0.0, Currency.UZS)
        )
    )

    val balanceFlow = cardManager.getCardsState(true)

    override val events = IntentChannel<TransferEffect>()

    override fun initViewModel() {
        loadRubExchange()
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; a new
            // StateCollector is built for each emitted value.
            balanceFlow.collect { StateCollector(this@TransferViewModel)(it) }
        }
    }

    // Accepts either an ISO letter code or a numeric currency code
    override fun showError(currency: String) {
        val amount = state.value.amount
        state.update {
            Logger.logVerbose("Currency: $currency")
            // The numeric codes "860" and "000" both map to UZS. Any unlisted code yields
            // Currency.NULL, which recalculate handles in its non-UZS branch by multiplying by the
            // rate.
            val type = when (currency) {
                "UZS" -> Currency.UZS
                "USD" -> Currency.USD
                "RUB" -> Currency.RUB
                "EUR" -> Currency.EUR
                "GBP" -> Currency.GBP
                "CHF" -> Currency.CHF
                "JPY" -> Currency.JPY
                "000" -> Currency.UZS
                "860" -> Currency.UZS
                "840" -> Currency.USD
                "643" -> Currency.RUB
                "978" -> Currency.EUR
                "826" -> Currency.GBP
                "756" -> Currency.CHF
                "392" -> Currency.JPY
                else -> Currency.NULL
            }
            // Only the currency changes here; the typed value is kept, so the same number is
            // reinterpreted in the new currency before recalculate runs.
            it.copy(amount = amount.copy(currency = type))
        }
        recalculate()
    }

    override fun loadRubExchange() {
        viewModelScope.launch {
            state.update { it.copy(exchangeLoading = true) }
            // With no participant, id 0 is sent to the exchange request.
            val id = state.value.receiver.participant?.participantId ?: 0L
            val result = exchangeUseCase.exchange(id)
            result.onSuccess {
                Logger.logInfo("Exchange Result: $it")
                val amount = state.value.commission
                // The fetched rate also supplies the commission percent, copied into the stored
                // commission so the check request carries it. recalculate then reprices the form
                // with the new rate.
                state.update { v -> v.copy(rate = it, exchangeLoading = false, commission = amount.copy(commission = it.commissionPercent)) }
                recalculate()
            }
            result.onFailure {
                Logger.logDebug("Error: ${it.message}")
                Logger.logErrorThrowable(it)
                state.update { v -> v.copy(exchangeLoading = false) }
                // On failure the previous rate stays, initially ExchangeRate.EMPTY, so later
                // calculations keep using it.
                events.send(TransferEffect.ExchangeRateFailure(it.message))
            }
        }
    }

    override fun showCurrencies() {
        viewModelScope.launch {
            val card = state.value.card ?: return@launch
            // The choices offered are always RUB plus the selected card's own currency name; with
            // no card nothing is sent.
            val actualAmount = listOf("RUB", card.amount.currency.name)
            events.send(TransferEffect.ShowActualCurrency(actualAmount))
        }
    }

    override fun submit() {
        // Without a selected card, submit returns before the loading flag is set, so no request is
        // made.
        val card = state.value.card ?: return
        viewModelScope.launch {
            state.update { it.copy(loading = true) }

            val v = state.value
            // checkAmount and the commission amount are values recalculate left in UZS terms, so
            // the request is priced in UZS whichever input currency was chosen.
            val result = checkUseCase.check(CheckRequest(v.receiver, v.checkAmount, Arguments.Amount(v.commission.amount, v.commission.currency), Param(card.type, card.token)))
            result.onSuccess {
                Logger.logInfo("Confirmation success: $it")
                state.update { v -> v.copy(loading = false) }
                // The card account comes from the locally selected source, while the amounts, rate
                // and reference number come from the check response.
                val arguments = ConfirmationArg(it.receiver, card.account, it.debitAmount, it.commission, it.paymentAmount, it.conversionRate, it.platformReferenceNumber, it.param)
                events.send(TransferEffect.OpenConfirmationScreen(arguments))
            }
            result.onFailure {
                state.update { v -> v.copy(loading = false) }
                events.send(TransferEffect.CheckFailure(it.message))
                Logger.logDebug("Confirmation error: $it")
            }
        }
    }

    override fun render(balanceHolder: Payable) {
        state.update { it.copy(card = mapBalance(balanceHolder)) }
        recalculate()
    }

    override fun launchOTP(arg: ConfirmationArg) {
        viewModelScope.launch {
            // Waits 100 ms before emitting the OTP effect.
            delay(100)
            events.send(TransferEffect.LaunchOTP(arg))
        }
    }

    /**
     * Only the value changes; the currency picked earlier through showError is kept.
     */
    override fun setAmount(amount: Double) {
        val amountValue = state.value.amount
        state.update { it.copy(amount = amountValue.copy(value = amount)) }
        recalculate()
    }

    /**
     * Card balance is divided by 100 before comparison, e.g. a stored 1,500,000 becomes 15,000.0.
     * isEnough uses a strict less-than, so a total exactly equal to the balance blocks submit.
     */
    fun recalculate() {
        Logger.logInfo("Calc method")
        val s = state.value
        val card = s.card ?: return
        val totalAmount = card.amount.value / 100.0
        val amount = s.amount.value
        val exchangeRate = s.rate
        val commissionPercent = exchangeRate.commissionPercent
        val checkAmount = s.checkAmount
        when (s.amount.currency) {
            Currency.UZS -> {
                val isMoreMinLimit = amount >= exchangeRate.minLimit
                val isMoreOnceLimit = amount > exchangeRate.onceLimit
                // Example with amount 100,000 UZS, 1% commission and rate 130: percent is 1,000,
                // total 101,000, and the converted amount is about 769.23 RUB. Limits are checked
                // against the raw amount.
                val percent = amount * commissionPercent / 100.0

                val commission = s.commission.copy(amount = percent)
                val totalAmount2 = amount + percent
                val isEnough = totalAmount2 < totalAmount

                Logger.logInfo("Amount: $amount, onceLimit: ${exchangeRate.onceLimit}")

                // A zero rate, as in the empty initial rate, would divide by zero, so the RUB
                // figure is forced to 0.0.
                val extra = if (exchangeRate.rate == 0.0) 0.0 else amount / exchangeRate.rate
                state.update {
                    it.copy(
                        commission = commission,
                        totalAmount = Arguments.Amount(totalAmount2, Currency.UZS),
                        conversionAmount = Arguments.Amount(extra, Currency.RUB),
                        isEnough = isEnough,
                        maxAmountInfoShow = isMoreOnceLimit,
                        isShowSubmit = amount > 0 && isMoreMinLimit && isEnough && !isMoreOnceLimit,
                        checkAmount = checkAmount.copy(value = amount)
                    )
                }
            }
            else -> {
                // Here the amount is in the foreign currency. Example with 1,000 at rate 130 and
                // 1% commission: percent 10, total (1,000 + 10) × 130 = 131,300 UZS, credited
                // amount 130,000 UZS, and stored commission 1,300 UZS.
                val percent = amount * commissionPercent / 100.0
                val amountToNoCommission = (amount + percent) * exchangeRate.rate
                Logger.logInfo("Сумма к зачислению: $amountToNoCommission")
                val amountTo = amount * exchangeRate.rate
                // Both limits compare the UZS-converted amount without commission, while the
                // balance check uses the total that includes commission.
                val isMoreMinLimit = amountTo >= exchangeRate.minLimit
                val isEnough = amountToNoCommission < totalAmount
                Logger.logInfo("Amount: $amountToNoCommission, onceLimit: ${exchangeRate.onceLimit}")
                val isMoreOnceLimit = amountTo > exchangeRate.onceLimit
                state.update {
                    it.copy(commission = s.commission.copy(amount = percent * exchangeRate.rate),
                        totalAmount = Arguments.Amount(amountToNoCommission, Currency.UZS),
                        conversionAmount = Arguments.Amount(amountTo, Currency.UZS),
                        isEnough = isEnough,
                        maxAmountInfoShow = isMoreOnceLimit,
                        isShowSubmit = amount > 0 && isMoreMinLimit && isEnough && !isMoreOnceLimit,
                        checkAmount = checkAmount.copy(value = amountTo))
                }
            }
        }
    }

    companion object {
        /**
         * Cards become token-based sources with a brand icon, or a null icon for other card types.
         * Accounts use the wallet icon and their account number as the credential. Any other
         * Payable maps to null, which clears the card in render and makes recalculate return
         * early.
         */
        fun mapBalance(payable: Payable) = when (payable) {
            is CardInfo -> PaymentSource(payable.bankName, payable.maskedPan, payable.amount, when (payable) {
                is AbstractUzCard -> R.drawable.ic_uzcard
                is AbstractVisaCard -> R.drawable.ic_visa
                is AbstractHumoCard -> R.drawable.ic_humo
                is AbstractMasterCard -> R.drawable.ic_mastercard
                else -> null
            }, CredentialType.TOKEN, payable.token)
            is AccountInfo -> PaymentSource(payable.name, payable.account, payable.amount, R.drawable.ic_wallet, CredentialType.ACCOUNT, payable.account)
            else -> null
        }
    }
}
