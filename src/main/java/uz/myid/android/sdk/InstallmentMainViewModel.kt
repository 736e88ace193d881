/*
 * View model for the installment payment graph screen. UI events come in through onIntent and
 * internal intents through onAction, and it answers by emitting InstallmentResultAction effects or
 * by reloading. Navigation effects read the current state: back picks finish-chain or exit,
 * repayment passes on the taken installment, and a received transaction becomes a receipt. A
 * reload captures the state, switches to PaymentsState3.State2 and then runs loadDetailsBlock
 * inside launch.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.main.args.TakenInstallment

internal class InstallmentMainViewModel(
    private val repository: InstallmentGraphRepository,
    private val sessionData: LegacySessionData,
    private val resourceManager: ResourceManager,
    private val languageManager: LanguageManager,
) : BaseViewModel3<PaymentEvent3, PaymentGraphIntent, PaymentsState3, InstallmentResultAction>() {

    override fun onIntent(intent: PaymentEvent3) {
        when (intent) {
            PaymentEvent3.RefreshPaymentGraphClickEvent -> loadDetails()

            PaymentEvent3.BackButtonClickEvent -> {
                // isFromChain decides whether back ends the whole chained flow or only leaves this
                // screen.
                if (currentState().isFromChain) {
                    emitEffect(InstallmentResultAction.FinishChainAction)
                } else {
                    emitEffect(InstallmentResultAction.ExitAction)
                }
            }

            PaymentEvent3.RepaymentClickEvent -> {
                // When the state holds no taken installment, the click is ignored and no effect is
                // emitted.
                currentState().takenInstallment?.let { installment: TakenInstallment ->
                    emitEffect(InstallmentResultAction.TakenInstallmentAction(installment))
                }
            }

            is PaymentEvent3.TransactionReceivedEvent -> {
                // amount, date and bankName come from the received transaction, but pan is taken
                // from the current state, not from the event.
                with(intent.transactionModel) {
                    emitEffect(
                        InstallmentResultAction.ReceiptAction(
                            amount = amount,
                            date = date,
                            pan = currentState().pan,
                            bankName = bankName
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    override fun onAction(action: PaymentGraphIntent) {
        when (action) {
            // This intent and the refresh click event both end up in the same loadDetails path.
            PaymentGraphIntent.LoadPaymentGraph -> loadDetails()
        }
    }

    private fun loadDetails() {
        // The state is captured before the switch below, so loadDetailsBlock receives the values
        // held before State2 replaced them.
        val state = currentState()
        updateState(PaymentsState3.State2())

        launch { loadDetailsBlock(state) }

    }

}
