/*
 * Holds the state for paying a recipient: on creation it copies the card manager's cards into
 * state, and later calls change the selected balance holder. Each payment request reads the
 * recipient, check response and check request from saved state and passes them to the interactor's
 * invoice or card payment.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.pay

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import av.CheckResponse
import bq.BalanceHolder
import eq.CardInfo
import hv.PayInteractor
import hv.PayRepository
import hv.PayRouter
import nv.CheckRequest
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import s10.PayContract
import s10.PayUiState
import uz.gallenex.payment.model.Recipient
import wl.CardManager

class PayViewModel(
    private val interactor: PayInteractor,
    private val savedStateHandle: SavedStateHandle,
    private val repository: PayRepository,
    private val router: PayRouter,
    private val cardManager: CardManager<CardInfo>,
) : ViewModel(), PayContract {

    /**
     * The initial state has every flag false, three nulls and an empty list; onCreate runs once,
     * when the container is first created.
     */
    override val container = container<PayUiState, Nothing>(
        PayUiState(false, false, false, false, null, null, null, emptyList()),
        onCreate = {
            intent {
                reduce { state.copy(cards = cardManager.cards) }
            }
        },
    )

    /**
     * Each read looks the argument up again, and a missing entry throws instead of returning null.
     */
    override val recipient: Recipient
        get() = savedStateHandle.get<Recipient>("arg.recipient")
            ?: throw IllegalArgumentException("Argument RECIPIENT is not found")

    override val checkResponse: CheckResponse
        get() = savedStateHandle.get<CheckResponse>("check.response")
            ?: throw IllegalArgumentException("Argument CHECK_RESPONSE is not found")

    val checkRequest: CheckRequest
        get() = savedStateHandle.get<CheckRequest>("check.request")
            ?: throw IllegalArgumentException("Argument CHECK_REQUEST is not found")

    /**
     * Set by enableManualPayment and never cleared here, so once it is true every later
     * processPayment takes the invoice path.
     */
    private var manualOverride = false

    override fun updateSelectedBalanceHolder(balanceHolder: BalanceHolder) {
        intent {
            reduce {
                state.copy(balanceHolder = balanceHolder)
            }
        }
    }

    override fun enableManualPayment() {
        manualOverride = true
    }

    private fun cardPayment(amount: Long?) {
        intent {
            interactor.cardPayment(checkResponse, checkRequest, amount ?: 0L)
        }
    }

    private fun invoicePayment(amount: Long?) {
        intent {
            interactor.invoicePayment(checkResponse, amount ?: 0L)
        }
    }

    /**
     * A null amount reaches the interactor as 0; only the card path also sends checkRequest.
     */
    override fun processPayment(amount: Long?) {
        intent {
            // Invoices and manually enabled payments go through the invoice flow
            if (recipient.jsonContent?.type == "INVOICE" || manualOverride) {
                invoicePayment(amount)
            } else {
                cardPayment(amount)
            }
        }
    }

    /**
     * Integer division drops the remainder: a maxAmount of 150099 gives 1500, and a missing
     * jsonContent or maxAmount gives the fixed default.
     */
    override val maxAmount: Long
        get() = recipient.jsonContent?.maxAmount?.div(100) ?: 1_00_00_00_00

    /**
     * A minAmount of 250 gives 2, and a missing value gives 100.
     */
    override val minAmount: Long
        get() = recipient.jsonContent?.minAmount?.div(100) ?: 100
}
