/*
 * Runs a transfer form in which the user picks a card or wallet, a receiver country and an amount
 * typed in either dollars or sums. Amounts are converted both ways at the stored exchange rate and
 * checked against the selected holder's balance, and the card number gets a Luhn check. One-off
 * results go out as effects, while loaded data such as the holders, rate, monthly limit and
 * blocked flag is kept in state. On creation it loads the holders, the limit and the blocked flag.
 * Continuing creates a payment, then opens either confirmation or an error screen.
 */
package uz.myid.android.sdk

import java.util.UUID
import javax.inject.Provider
import kotlin.math.roundToLong

import kotlinx.coroutines.launch

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorTypeModel
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.buildMonthLimitBottomSheetModel
import uz.anormobile.retail.R

class AsiaPayTransferViewModel(
    private val repository: Provider<MessageRepository>,
    private val legacySessionData: LegacySessionData,
    private val cardManager: CardSource,
    private val walletManager: WalletRepository2,
) : BaseViewModel3<AsiaPayTransferIntent, Nothing, AsiaPayTransferState, AsiaPayTransferEffect, ScreenAction>() {

    /**
     * Each of these launches its own coroutine, so none waits for another. This first
     * fetchMonthlyLimit can therefore read the state before any card is stored.
     */
    init {
        fetchInitialState()
        fetchMonthlyLimit()
        fetchIsUserBlocked()
    }

    override fun handleIntent(intent: AsiaPayTransferIntent) {
        when (intent) {
            AsiaPayTransferIntent.BackClicked -> {
                navigate(ScreenAction.Back)
            }

            AsiaPayTransferIntent.HelpClicked -> {
                navigate(ScreenAction.OpenHelp)
            }

            is AsiaPayTransferIntent.DollarAmountChanged -> {
                val state = currentState()
                onAmountChanged(state.exchangeRate, intent.amount)
            }

            is AsiaPayTransferIntent.SumAmountChanged -> {
                val state = currentState()
                val amount = intent.amount
                // With no rate yet (0.0), a sum entry is ignored, which also avoids dividing by
                // zero. For example, rate 12700.0 and "127000" give 10.0 dollars. rint rounds a
                // cent tie to even, so 0.125 becomes 0.12.
                if (state.exchangeRate != 0.0) {
                    val receivedAmount = (amount.toDoubleOrNull() ?: 0.0)
                    val rate = state.exchangeRate
                    val rawValue = receivedAmount.div(rate)
                    val rounded = Math.rint(rawValue.times(100)).div(100)
                    // Zero dollars is sent as null so the dollar field clears. The sum text goes
                    // back as typed, and unparsable text counts as 0.
                    sendEffect(AsiaPayTransferEffect.AmountsUpdated(rounded.takeIf { it != 0.0 }?.toString(), amount))
                    // The check uses the rounded dollar amount times the rate, not the typed sum.
                    validateBalance(rounded, rate)
                }
            }

            AsiaPayTransferIntent.HistoryClicked -> {
                navigate(ScreenAction.OpenHistory)
            }

            AsiaPayTransferIntent.MonthlyLimitClicked -> {
                val state = currentState()
                // Nothing is shown while no limit is loaded.
                state.monthlyLimit?.let { data ->
                    val monthlyLimit = data.limitAmount
                    val model = buildMonthLimitBottomSheetModel(
                        state.selectedHolder,
                        data.currentMonthAmount,
                        monthlyLimit,
                    )
                    sendEffect(AsiaPayTransferEffect.ShowMonthlyLimit(model))
                }
            }

            AsiaPayTransferIntent.ContinueClicked -> {
                createPayment()
            }

            AsiaPayTransferIntent.BottomSheetCloseClicked -> {
                sendEffect(AsiaPayTransferEffect.HideBottomSheet)
            }

            AsiaPayTransferIntent.SelectCardClicked -> {
                navigate(ScreenAction.OpenCardSelector)
            }

            AsiaPayTransferIntent.GeneralErrorOccurred -> {
                sendEffect(AsiaPayTransferEffect.ShowError)
            }

            AsiaPayTransferIntent.AddCardClicked -> {
                navigate(ScreenAction.OpenAddCard)
            }

            is AsiaPayTransferIntent.CardNumberChanged -> {
                val id = intent.cardNumber
                sendEffect(AsiaPayTransferEffect.CardNumberUpdated(id))
                // Validation starts at 16 digits, counted once the spaces are removed.
                val digits = id.replace(" ", "")
                if (digits.length >= 16) {
                    val isInvalid = !digits.luhnMod10()
                    // The message is built only for an invalid number. A valid number sends null
                    // with isError false, and any non-digit other than a space makes the check
                    // fail.
                    val message = ResourceText(R.string.asia_pay_wrong_card_number).value.takeIf { isInvalid }
                    sendEffect(AsiaPayTransferEffect.CardNumberValidated(message, isInvalid))
                }
            }

            is AsiaPayTransferIntent.ReceiverCountrySelected -> {
                val data = intent.country
                sendEffect(AsiaPayTransferEffect.ReceiverCountryUpdated(data))
                // Only the rate is refreshed. Amounts already entered are not recomputed until the
                // next edit.
                fetchExchangeRate(data.code)
            }

            is AsiaPayTransferIntent.PaymentFailed -> {
                // SERVER_ERROR retries the whole payment, which gets a new UUID. An identification
                // error opens identification, and any other error shows the generic error.
                when (intent.errorType) {
                    ErrorTypeModel.NEED_IDENTIFICATION_ERROR -> navigate(ScreenAction.OpenIdentification)
                    ErrorTypeModel.SERVER_ERROR -> createPayment()
                    else -> sendEffect(AsiaPayTransferEffect.ShowError)
                }
            }

            is AsiaPayTransferIntent.ConfirmationFailed -> {
                when (intent.errorType) {
                    // A server error during confirmation returns to the previous screen rather
                    // than retrying.
                    ErrorTypeModel.SERVER_ERROR -> navigate(ScreenAction.Back)
                    else -> sendEffect(AsiaPayTransferEffect.ShowError)
                }
            }
        }
    }

    /**
     * Converts dollars to sums. rate × amount is rounded to hundredths, then the Long division by
     * 100 drops the fraction, leaving whole sums. For example, rate 12700.5 and "3" give 3810150,
     * which becomes 38101. A result of 0 is sent as null.
     */
    private fun onAmountChanged(
        rate: Double,
        dollarAmountValue: String,
    ) {
        val receivedAmount = dollarAmountValue.toDoubleOrNull() ?: 0.0
        val result = (rate * receivedAmount * 100).roundToLong() / 100
        val formattedValue =
            result
                .takeIf { it != 0L }
                ?.toString()

        sendEffect(AsiaPayTransferEffect.AmountsUpdated(dollarAmountValue, formattedValue))
        // Unlike the sum path, the balance check here gets the typed dollar amount, not a rounded
        // one.
        validateBalance(receivedAmount, rate)
    }

    private fun validateBalance(
        amount: Double,
        rate: Double,
    ) {
        // toLong truncates toward zero. For example, 10.0 dollars at 12700.0 gives 12700000, which
        // is compared directly with the holder's stored amount value.
        val tiyinAmount = (amount * rate * 100).toLong()

        // With no card the wallet's balance is used; with neither, the available amount is 0, so
        // any positive amount fails the check.
        val availableAmount = currentState().card?.amount?.value ?: currentState().wallet?.amount?.value ?: 0L
        // An amount equal to the balance passes. The effect is sent on every check, so a valid
        // amount clears an earlier error.
        val isInvalidBalance = availableAmount < tiyinAmount

        sendEffect(
            AsiaPayTransferEffect.BalanceValidated(
                errorMessage = ResourceText(R.string.mobile_payment_invalid_balance).value.takeIf { isInvalidBalance },
                isError = isInvalidBalance,
            ),
        )
    }

    private fun fetchInitialState() {
        scope.launch {
            // Cards are requested with an empty currency list, then narrowed to account numbers
            // starting with the prefix.
            val uzsCards =
                cardManager
                    .getUserCards(currencies = emptyList())
                    .filter { it.accountNumber.startsWith("8600") }

            // The first unblocked card is taken; only the first wallet is looked at, and if it is
            // blocked, no later wallet is tried.
            val currentCard = uzsCards.firstOrNull { !it.blocked }
            val currentHumo = walletManager.getWallets().firstOrNull()?.takeIf { !it.blocked }
            val userInfo = legacySessionData.getUserPersonalInfo()
            // middleName is what gets stored as the full name. Missing user info gives an empty
            // string.
            val fullName = userInfo?.middleName ?: ""
            // A card wins over the wallet, so the wallet is selected only when no unblocked card
            // exists.
            val selectedHolder = currentCard ?: currentHumo

            if (selectedHolder == null) {
                // With neither holder, the state is left unchanged and the add-card screen opens.
                navigate(ScreenAction.OpenAddCard)
            } else {
                updateState {
                    it.copy(
                        selectedHolder = selectedHolder,
                        card = currentCard,
                        userFullName = fullName,
                        wallet = currentHumo,
                    )
                }
                // The call made from init may have read the state before the card was stored, in
                // which case it only cleared the limit. This call runs after the card is stored.
                fetchMonthlyLimit()
            }
        }
    }

    private fun fetchExchangeRate(receiverCountry: String) {
        scope.launch {
            // The direction is always UZS to USD for non-cash, non-difficult transfers, and only
            // the receiver country varies. On failure the previous rate stays in state.
            repository
                .get()
                .fetchExchangeRate(
                    ExchangeRateRequest(
                        fromCurrency = "UZS",
                        toCurrency = "USD",
                        isCash = false,
                        isDifficult = false,
                        receiverCountry = receiverCountry,
                    ),
                ).onSuccess { rate ->
                    updateState {
                        it.copy(
                            exchangeRate = rate.exchangeRate,
                        )
                    }
                }.onFailure {
                    sendEffect(AsiaPayTransferEffect.LoadingFailed)
                }
        }
    }

    private fun fetchMonthlyLimit() {
        scope.launch {
            // This reads the card field, not selectedHolder, so a user holding only a wallet gets
            // no limit and the limit is cleared.
            val cardInfo = currentState().card
            if (cardInfo != null) {
                fetchMonthlyLimit(cardInfo.id)
            } else {
                updateState { it.copy(monthlyLimit = null) }
            }
        }
    }

    private fun fetchMonthlyLimit(cardId: String) {
        scope.launch {
            // The old limit is cleared while loading, so MonthlyLimitClicked does nothing until a
            // new limit arrives.
            updateState { it.copy(isLoading = true, monthlyLimit = null) }
            repository
                .get()
                .fetchMonthlyLimit(cardId)
                .onSuccess { monthlyLimitResponse ->
                    updateState {
                        it.copy(
                            monthlyLimit = monthlyLimitResponse,
                            isLoading = false,
                        )
                    }
                }.onFailure {
                    updateState { it.copy(isLoading = false, monthlyLimit = null) }
                    sendEffect(AsiaPayTransferEffect.LoadingFailed)
                }
        }
    }

    private fun fetchIsUserBlocked() {
        scope.launch {
            // On failure the blocked flag keeps whatever value the state already had.
            repository
                .get()
                .getClientIsBlockedWithError(legacySessionData.getClientId())
                .onSuccess { isBlocked ->
                    updateState { it.copy(isBlocked = isBlocked) }
                }.onFailure {
                    sendEffect(AsiaPayTransferEffect.LoadingFailed)
                }
        }
    }

    private fun createPayment() {
        scope.launch {
            // The action spinner stays on until the success or failure branch clears it.
            updateState { it.copy(isActionLoading = true) }

            val cardInfo = currentState().selectedHolder
            val payerInfo =
                if (cardInfo is CardInfo) {
                    PayerInfoDto.Card(cardNumber = cardInfo.accountNumber)
                } else {
                    PayerInfoDto.Unstructured(cardNumber = cardInfo.accountNumber)
                }

            // Each call makes a fresh UUID, so a retry from PaymentFailed is sent as a new
            // request.
            repository
                .get()
                .createPayment(
                    amount = currentState().asiaPayAmount.toDouble(),
                    uuid = UUID.randomUUID().toString(),
                    toAccount = currentState().asiaPayNumber,
                    payerInfo = payerInfo,
                ).onSuccess {
                    updateState { it.copy(isActionLoading = false) }
                    navigate(ScreenAction.OpenConfirmation(it))
                }.onFailure { throwable ->
                    if (throwable.hasError()) {
                        val errorTypeModel = requireNotNull(throwable.errorBodyOrNull()?.errorType)
                        navigate(ScreenAction.ShowPaymentError(errorTypeModel))
                    } else {
                        sendEffect(AsiaPayTransferEffect.ShowError)
                    }
                    updateState { it.copy(isActionLoading = false) }
                }
        }
    }
}

/**
 * Luhn checksum for a card number of at least 16 digits; digits at even positions
 * counted from the left are doubled.
 */
private fun String.luhnMod10(): Boolean {
    // Anything shorter than 16 characters fails. For example, in 4242424242424242 each 4 at an
    // even index doubles to 8 and each 2 stays 2, so eight pairs of 10 sum to 80, which passes.
    if (length < 16) return false
    var sum = 0
    toCharArray().forEachIndexed { index, char ->
        var digit = Character.digit(char, 10).takeIf { it >= 0 } ?: return false
        if (index.mod(2) == 0) {
            digit *= 2
            if (digit >= 10) {
                // A two-digit double is replaced by the sum of its digits, so 14 becomes 5.
                digit = digit.mod(10) + digit / 10
            }
        }
        sum += digit
    }
    return sum.mod(10) == 0
}
