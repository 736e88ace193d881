/*
 * Drives a payment screen: intents arrive in handleIntent and the check action in handleAction,
 * and each either navigates or starts a coroutine on scope. loadBalance and submitPayment each
 * post a loading state, call the repository, then post a success or failure state. A successful
 * payment also opens the payment result screen with a masked card value. Every path that reads the
 * current state casts it to LoadingModel.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.payment.data.mapper.model.toPaymentData

class AmirsoyPaymentViewModel(
    val repository: PaymentRepository,
    val amirsoyPaymentArgs: AmirsoyPaymentArgs,
) : BaseViewModel<PaymentState, WalletScreenAction, CheckOperation, Screen>() {

    /**
     * Each intent is matched by its type; an intent with no branch here does nothing.
     */
    override fun handleIntent(intent: WalletScreenAction) {
        when {
            intent is WalletScreenAction.ExitScreen -> navigate(
                Screen.ExitScreen
            )

            // Retries the request that the state's step records: Check reruns loadBalance, Pay
            // reruns submitPayment, and any other step is ignored.
            intent is WalletScreenAction.ReloadRequest -> {
                val state = (currentState() as LoadingModel)
                when (state.step) {
                    LoadingModel.RequestStep.Check -> scope.launch { loadBalance(state) }
                    LoadingModel.RequestStep.Pay -> scope.launch { submitPayment(currentState() as LoadingModel) }
                    else -> {}
                }
            }

            intent is WalletScreenAction.OnSenderClick -> navigate(
                Screen.CardSelectScreen
            )

            intent is WalletScreenAction.OnPayButtonClick -> scope.launch {
                submitPayment(currentState() as LoadingModel)
            }

            // The selection is reduced first and the state is read afterwards, so the total comes
            // from the state that reduce leaves. The total is sum plus fee, each turned into Long;
            // for example, sum 1500 and fee 15 give 1515, which goes to SelectionRate with the
            // card's amount.
            intent is WalletScreenAction.CardSelected -> {
                reduce(
                    PaymentState3.CardSelected(intent.card)
                )
                val amount = intent.card.amount.value
                val state = currentState() as LoadingModel
                val fullAmount = state.details.sum.toLong() + state.details.fee.toLong()
                scope.launch { reduce(PaymentState3.SelectionRate(amount, fullAmount)) }
            }

            // Same steps as card selection, using the wallet's amount instead.
            intent is WalletScreenAction.WalletSelected -> {
                reduce(
                    PaymentState3.WalletSelected(intent.wallet)
                )
                val amount = intent.wallet.amount.value
                val state = currentState() as LoadingModel
                val fullAmount = state.details.sum.toLong() + state.details.fee.toLong()
                scope.launch { reduce(PaymentState3.SelectionRate(amount, fullAmount)) }
            }

            intent is WalletScreenAction.OpenAmirsoyOfferLink -> {
                val state = (currentState() as LoadingModel)
                navigate(
                    Screen.OfferScreen()
                )
            }
        }
    }

    /**
     * Only CheckRequest starts work; any other action is ignored.
     */
    override fun handleAction(action: CheckOperation) {
        if (action == CheckOperation.CheckRequest) {
            scope.launch {
                loadBalance(currentState() as LoadingModel)
            }
        }
    }

    /**
     * The result is either a success or a failure, so exactly one branch below runs and the check
     * loading state ends in AmountRate or CheckRequestFailed.
     */
    private suspend fun loadBalance(state: LoadingModel) {
        reduce(PaymentState3.CheckRequestLoading)

        val result = repository.check(state)

        if (result.isSuccess) {
            val checkRequest = result.getOrThrow()

            // The returned amount is divided by 100, so 150000 becomes 1500.0. A null amount falls
            // back to the details sum.
            reduce(
                PaymentState3.AmountRate(
                    id = checkRequest.id,
                    amount = checkRequest.amount
                        ?.let { it.toDouble() / 100 } ?: state.details.sum
                )
            )
        }

        if (result.isFailure) {
            reduce(
                PaymentState3.CheckRequestFailed
            )
        }
    }

    private suspend fun submitPayment(state: LoadingModel) {
        // The value to mask is the card token, else the wallet account, else an empty string.
        val panMask = state.details.card?.token ?: state.details.wallet?.account.orEmpty()
        reduce(
            PaymentState3.PayRequestLoading
        )
        val result = repository.pay(state)
        if (result.isSuccess) {
            val payRequest = result.getOrThrow()
            val amount = state.amount

            // Keeps the first six and last four characters with six stars between, so
            // 1234567890123456 becomes 123456******3456. A value shorter than six characters
            // throws here, and the raw value is used instead.
            val maskedPan = try {
                panMask.substring(0, 6) + "******" + panMask.substring(panMask.length - 4)
            } catch (_: IndexOutOfBoundsException) {
                panMask
            }
            val paymentData = payRequest.toPaymentData(maskedPan)
            // Navigation to the result screen happens before the succeeded state is posted.
            navigate(
                Screen.PaymentScreen(
                    paymentArgs = amirsoyPaymentArgs,
                    paymentData = paymentData,
                    amount = amount
                )
            )
            reduce(
                PaymentState3.PayRequestSucceeded
            )
        }

        // On failure no navigation happens; only PayRequestFailed is posted.
        if (result.isFailure) {
            reduce(
                PaymentState3.PayRequestFailed
            )
        }
    }
}
