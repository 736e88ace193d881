/*
 * Drives a payment screen for a check whose recipient, check response and check request are read
 * from saved-state arguments. The state store starts from values derived from those arguments,
 * then its initializer adds the request's commission as a fixed extra fee. Amount changes
 * recompute fee and total, while payment and payer changes are handed to coroutine objects. All
 * three saved-state keys must be present before the state store is built, because a missing key
 * makes requireNotNull throw.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.pay

import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.myid.android.sdk.AmountRange
import uz.myid.android.sdk.CardManager
import uz.myid.android.sdk.CheckUseCase
import uz.myid.android.sdk.ConfirmedPayCoroutine
import uz.myid.android.sdk.LinearData
import uz.myid.android.sdk.PayState2
import uz.myid.android.sdk.PayUseCase
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.PaymentCheckView
import uz.myid.android.sdk.Provider
import uz.myid.android.sdk.ResponseFieldsUseCase
import uz.myid.android.sdk.SavedStateHandle
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.UpdateBalanceHolderCoroutine
import uz.myid.android.sdk.PayStateContainer as ViewModelContainer
import uz.myid.android.sdk.createStateStore
import uz.myid.android.sdk.launchTransformed
import uz.myid.android.sdk.reduce

class LegacyPayViewModel constructor(
    private val getResponseFieldsUseCase: ResponseFieldsUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val checkUseCase: CheckUseCase,
    private val payUseCase: PayUseCase,
    private val cardManager: Provider<CardManager>,
) : ViewModel(), PaymentCheckView {

    /**
     * A plain field rather than saved state, so it is false again whenever the ViewModel is
     * recreated.
     */
    private var confirmed: Boolean = false

    /**
     * The limits are divided by 100: a minAmount of 50000 gives a minimum of 500, and a missing
     * value gives 100.
     */
    override val container: ViewModelContainer = createStateStore(
        initialState = PayState2(
            isConfirmed = false,
            isAmountAllowedCurrency = false,
            isAmountDepositCurrency = false,
            isLoading = false,
            receiverCurrencyBalance = null,
            senderPayable = null,
            cashbackPayable = null,
            cashbackPayables = listOf(),
            extraFee = null,
            feePercent = 0f,
            fee = null,
            total = null,
            amountRange = AmountRange(
                min = recipient.jsonContent?.minAmount?.div(100) ?: 100L,
                max = maxAmount
            ),
            customError = null,
            infoItems = check.data.orEmpty().map { (key, value) -> LinearData(key, value, null) }
        ),
        initializer = ::loadInitial
    )

    /**
     * The new payer is stored in state first; only then is the balance update coroutine launched
     * with it.
     */
    override fun updateSelectedBalanceHolder(balanceHolder: Payable) {
        launchTransformed {
            reduce { state.copy(senderPayable = balanceHolder) }
            launchTransformed(UpdateBalanceHolderCoroutine(null, balanceHolder, this@LegacyPayViewModel))
        }
    }

    /**
     * This getter reads saved state on every access instead of caching the recipient.
     */
    override val recipient: Recipient
        get() = requireNotNull(savedStateHandle.get<Recipient>("arg.recipient")) { "Argument RECIPIENT is not found" }

    /**
     * Input that clears the amount passes null, which resets fee and total instead of computing
     * them.
     */
    override fun makeCalculation(amount: Double?) {
        launchTransformed {
            if (amount == null) {
                reduce {
                    state.copy(
                        fee = null,
                        total = null
                    )
                }
                return@launchTransformed
            }
            val feePercent: Float = state.feePercent
            // For example, an amount of 1000 with feePercent 1.5 and extraFee 2 gives 15 + 2 = 17,
            // so the total is 1017.
            val fee = amount.times(feePercent.toDouble()).div(100)
                .plus(state.extraFee?.toDouble() ?: 0.0)
            val total = with(amount + fee) { this }
            reduce {
                state.copy(
                    fee = fee,
                    total = total
                )
            }
        }
    }

    override fun processPayment(transactionId: Long?) {
        launchTransformed {
            // The flag is set by hideKeyboard or by a failed first payment; until then a failure
            // marks the payment confirmed, so a retry goes through as a confirmed one.
            if (confirmed)
                launchTransformed(ConfirmedPayCoroutine(this@LegacyPayViewModel, transactionId, payUseCase))
            else
                launchTransformed(ConfirmedPayCoroutine(this@LegacyPayViewModel, transactionId, payUseCase) { confirmed = true })
        }
    }

    /**
     * This only sets the flag, so every later processPayment call launches the coroutine without
     * the callback.
     */
    override fun hideKeyboard() {
        confirmed = true
    }

    override val check: CheckDTO
        get() = requireNotNull(savedStateHandle.get<CheckDTO>("check.response")) {
            "Argument CHECK_RESPONSE is not found"
        }

    override fun getCheckRequestData(): CheckRequest = checkRequest

    private val checkRequest: CheckRequest
        get() = kotlin.requireNotNull(savedStateHandle.get<CheckRequest>("check.request")) {
            "Argument CHECK_REQUEST is not found"
        }

    /**
     * The default when jsonContent or its maxAmount is absent is 100_000_000, which is not divided
     * by 100.
     */
    private val maxAmount: Long
        get() {
            return recipient.jsonContent?.maxAmount?.div(100) ?: 100_000_000
        }

    /**
     * extraFee stays null when the params carry no numeric commission, and then makeCalculation
     * adds 0.
     */
    private fun loadInitial(initialState: PayState2) {
        launchTransformed {
            reduce {
                state.copy(extraFee = checkRequest.commission)
            }
        }
    }
}

/** The commission that the check request carries in its params ("commission"), in sums. */
private val CheckRequest.commission: Double?
    get() = params?.get("commission")?.toDoubleOrNull()
