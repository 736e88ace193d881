/*
 * Requests a commission quote for withdrawing a taken deposit to the selected wallet or card, and
 * writes the quote into UI state. invoke launches at most one calculation at a time, tracked in
 * viewModel.job. The coroutine sets isCalculating, builds the source and target CalFrom values and
 * calls the withdrawal repository. It then either stores the sender commission or clears the flag
 * and emits an error side effect, resetting viewModel.job to null afterwards.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalFrom
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest

class DepositWithdrawalCalcCoroutine(
    val viewModel: DepositWithdrawalViewModel
) {

    suspend operator fun invoke(state: ContainerHolder<DepositWithdrawUiState, DepositWithdrawalSideEffect>) {
        // Without a wallet or a card there is no target, and the to!! below relies on this guard.
        if (state.currentState.card == null && state.currentState.wallet == null) return
        // While a job is running, repeated calls do nothing; a new calculation starts only when
        // the slot is empty or its job is cancelled.
        if (viewModel.job == null || viewModel.job?.isCancelled == true) {
            viewModel.job = CoroutineLauncher.launch(ColorFactory.viewModelScope(viewModel)) {
                state.reduce {
                    this.state.copy(isCalculating = true)
                }
                val transactionID = UUID.randomUUID().toString()
                val fromAccount = state.currentState.takenDeposit?.currency ?: ""

                val fromAccCur =
                    Currency.fromValue(fromAccount)

                // The source account is the fixed prefix followed by the result of
                // CardMasker.lastDigits(8, accountNumber).
                val acc = "01183" + CardMasker.lastDigits(8, state.currentState.accountNumber)
                val from = CalFrom(
                    account = acc,
                    accountIdentifierType = "ACCOUNT",
                    currency = fromAccCur.code,
                    null
                )

                // When both are set, the wallet wins and is identified as ACCOUNT from its bank
                // code and last digits; a card is identified by its PAN instead.
                val to = if (state.currentState.wallet != null) {
                    CalFrom(
                        account = PdfUrlBuilder.build(
                            state.currentState.wallet!!.bankCode(),
                            CardMasker.lastDigits(8, state.currentState.wallet!!.account)
                        ),
                        accountIdentifierType = "ACCOUNT",
                        currency = state.currentState.wallet!!.amount.currency.code,
                    )
                } else if (state.currentState.card != null) {
                    // cardHolderName is filled only when the PAN passes isUzCard, and then it
                    // holds the card's currency code as text.
                    CalFrom(
                        account = state.currentState.card!!.pan(),
                        accountIdentifierType = "PAN",
                        currency = state.currentState.card!!.amount.currency.code,
                        cardHolderName = if (state.currentState.card!!.pan().isUzCard()) state.currentState.card!!.amount.currency.code.toString() else null
                    )
                } else null

                val result = viewModel.withdrawalRepository.calculateCommission(
                    CalculateCommissionRequest(
                        transactionId = transactionID,
                        from = from,
                        to = to!!
                    )
                )

                val calculationResponse = result.getOrNull()
                if (calculationResponse != null) {
                    state.reduce {
                        this.state.copy(
                            isCalculating = false,
                            commission = calculationResponse.sender.commission
                        )
                    }
                    // Clearing the slot lets the next invoke start a fresh calculation.
                    viewModel.job = null
                    return@launch
                }
                val errorResult = result.exceptionOrNull() ?: return@launch
                state.reduce {
                    this.state.copy(
                        isCalculating = false
                    )
                }
                // A UiTextException already carries display text; any other error shows its
                // message, or empty text when the message is null.
                if (errorResult is UiTextException) {
                    state.emitSideEffect(ShowError2(errorResult.uiText))
                } else {
                    state.emitSideEffect(ShowError2(UiText.Dynamic(errorResult.message.orEmpty())))
                }
                viewModel.job = null
            }
        }
    }
}
