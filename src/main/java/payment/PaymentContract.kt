package payment

import gallenex.insurances.presenter.screens.payment.PaymentEvent
import gallenex.insurances.presenter.screens.payment.PaymentMethodUi
import kotlinx.coroutines.flow.Flow
import model.PaymentArgs

/** What the insurance payment screen asks of its view model, and what it shows. */
interface PaymentContract {
    val state: Flow<PaymentUiState>
    val events: Flow<PaymentEvent>

    fun loadCards()

    fun onBalanceChanged(balanceHolder: cardmodels.PaymentSource)

    fun pay()
}

/** The insurance payment screen's state: the payment, the chosen and offered cards, and what is loading or allowed. */
data class PaymentUiState(
    val paymentArgs: PaymentArgs,
    val selectedMethod: PaymentMethodUi?,
    val isLoadingMethods: Boolean,
    val isPayEnabled: Boolean,
    val methods: List<PaymentMethodUi>,
    val isPaying: Boolean,
    val isBalanceSufficient: Boolean,
    val isFinished: Boolean,
)
