/*
 * Backs a payment screen: reads PaymentArgs from saved state, tracks the user's cards and accounts
 * from CardManager, picks a payment method and sends the payment. All screen state lives in one
 * MutableStateFlow that is replaced by copy; loadCards fills the selection, onBalanceChanged
 * replaces it, and pay builds a PaymentRequest from the current selection and reports the outcome
 * through events. Balance checks divide a source's balance by 100 and require it to be strictly
 * greater than amount plus fee.
 */
package gallenex.insurances.presenter.screens.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import gallenex.insurances.presenter.screens.payment.PaymentMethodUi.Type
import cardbrands.HumoCard
import cardbrands.MastercardCard
import cardbrands.UzcardCard
import cardbrands.VisaCard
import cardmanager.CardManager
import cardmodels.AccountItem
import cardmodels.PaymentSource
import cardmodels.SavedCard
import model.PaymentArgs
import model.PaymentRequest
import model.PaymentTarget
import payment.PaymentContract
import payment.PaymentUiState
import repository.PaymentRepository
import resource.Resource
import uz.anormobile.retail.R

internal class PaymentViewModel(
    savedStateHandle: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
    cardManager: CardManager,
) : ViewModel(), PaymentContract {

    companion object {
        /**
         * SavedCard becomes a TOKEN method with its token and brand logo (no logo for other
         * brands), AccountItem becomes an ACCOUNT method whose number is both subtitle and token,
         * and any other source gives null, which callers must handle.
         */
        fun PaymentSource.toUiModel(): PaymentMethodUi? = when (val method = this) {
            is SavedCard -> PaymentMethodUi(
                title = method.title,
                subtitle = method.subtitle,
                balance = method.balance,
                logoRes = when (method) {
                    is UzcardCard -> R.drawable.ic_uzcard
                    is VisaCard -> R.drawable.ic_visa
                    is HumoCard -> R.drawable.ic_humo
                    is MastercardCard -> R.drawable.ic_mastercard
                    else -> null
                },
                type = Type.TOKEN,
                token = method.token,
            )

            is AccountItem -> PaymentMethodUi(
                title = method.name,
                subtitle = method.number,
                balance = method.balance,
                logoRes = R.drawable.ic_wallet,
                type = Type.ACCOUNT,
                token = method.number
            )

            else -> null
        }
    }

    /**
     * Construction throws IllegalArgumentException when the navigation argument is absent, so the
     * screen cannot open without PaymentArgs.
     */
    private val paymentArgs: PaymentArgs =
        savedStateHandle["InsurancePaymentFragment"]
            ?: throw IllegalArgumentException("Argument not found")


    /**
     * Starts loading with nothing selected and paying disabled until a method is chosen.
     */
    private val uiState = MutableStateFlow(
        PaymentUiState(
            paymentArgs = paymentArgs,
            selectedMethod = null,
            isLoadingMethods = true,
            isPayEnabled = false,
            methods = emptyList(),
            isPaying = false,
            isBalanceSufficient = false, //потому что изначально не выбрана никакая карта
            isFinished = false
        )
    )
    override val events = MutableSharedFlow<PaymentEvent>()
    /**
     * Only the stream is obtained here; loadCards collects it.
     */
    private val cards = cardManager.getCards()
    override val state: Flow<PaymentUiState>
        get() = uiState
    /**
     * Holds the running payment so repeated pay calls are ignored while it is active.
     */
    private var loadJob: Job? = null

    /**
     * Each call starts another collection of the card stream, and every emission rewrites uiState.
     */
    override fun loadCards() {
        viewModelScope.launch {
            cards.collect {
                with(uiState) {
                    value = when (it) {
                        is Resource.Error -> {
                            // On error the current selection is kept and only the loading flag
                            // drops.
                            value.copy(isLoadingMethods = false)
                        }

                        is Resource.Loading -> {
                            value.copy(isLoadingMethods = true)
                        }

                        is Resource.Success -> {
                            // Selects the first source whose balance covers the total: with amount
                            // 100 and fee 5, a balance of 10600 gives 106.0 > 105 and is chosen,
                            // while 10500 gives 105.0 and is skipped. Otherwise the first source
                            // is selected and checked the same way, with a missing source counting
                            // as 0, so an empty list gives no selection and false. Neither branch
                            // touches isPayEnabled.
                            it.data.firstOrNull { card ->
                                (paymentArgs.amount.value + paymentArgs.fee.value).toDouble() < card.balance.value / 100.0
                            }?.let { initCard ->
                                value.copy(
                                    isLoadingMethods = false,
                                    selectedMethod = initCard.toUiModel(),
                                    isBalanceSufficient = true, // нашлась нужная и достаточная
                                )
                            }
                                ?: value.copy(
                                    isLoadingMethods = false,
                                    selectedMethod = it.data.firstOrNull()?.toUiModel(),
                                    isBalanceSufficient = (paymentArgs.amount.value + paymentArgs.fee.value).toDouble() < ((it.data.firstOrNull()?.toUiModel()?.balance?.value
                                        ?: 0L) / 100.0),
                                )
                        }
                    }
                }
            }
        }
    }

    override fun onBalanceChanged(balanceHolder: PaymentSource) {
        // Sources that toUiModel maps to null leave the state unchanged.
        val uiModel = balanceHolder.toUiModel() ?: return // если вдруг null, ничего не меняем
        // Sufficiency and the pay button share the same strict check, so a balance of 10600
        // against a total of 105 enables both.
        uiState.value = uiState.value.copy(
            selectedMethod = uiModel,
            isBalanceSufficient = uiModel.balance.value / 100.0 >
                    paymentArgs.amount.value + paymentArgs.fee.value,
            isPayEnabled = uiModel.balance.value / 100.0 >
                    paymentArgs.amount.value + paymentArgs.fee.value
        )
    }

    override fun pay() {
        // Skips the call while a previous payment job is still running.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val method = uiState.value.selectedMethod
            if (method == null) {
                events.emit(PaymentEvent.NoMethodSelected)
                // Cleared so the next tap can start a new attempt.
                loadJob = null
                return@launch
            }

            // Disabled before the request so the button cannot trigger a second payment meanwhile.
            uiState.value = uiState.value.copy(
                isPaying = true,
                isPayEnabled = false
            )


            // ACCOUNT methods send their token as the account and other methods send it as the
            // card token; both use the subtitle as the title.
            val successfulTransaction = PaymentRequest(
                id = paymentArgs.id,
                target = if (method.type == Type.ACCOUNT)
                    PaymentTarget(
                        cardToken = null,
                        account = method.token,
                        title = method.subtitle
                    )
                else
                    PaymentTarget(
                        cardToken = method.token,
                        account = null,
                        title = method.subtitle
                    )

            )


            val result = paymentRepository.pay(successfulTransaction)
            result
                .onSuccess {
                    // Paying is re-enabled after success or failure, regardless of the balance
                    // check.
                    uiState.value = uiState.value.copy(
                        isPaying = false,
                        isPayEnabled = true
                    )

                    events.emit(
                        PaymentEvent.Success(it)
                    )
                }
                .onFailure {
                    uiState.value = uiState.value.copy(
                        isPaying = false,
                        isPayEnabled = true
                    )

                    events.emit(
                        PaymentEvent.Error(
                            message = it.message.orEmpty(),
                        )
                    )
                }
            // Cleared only after the outcome event has been emitted.
            loadJob = null
        }
    }
}
