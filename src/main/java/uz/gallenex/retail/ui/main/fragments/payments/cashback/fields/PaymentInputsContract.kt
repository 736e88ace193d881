package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import androidx.fragment.app.Fragment
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.model.ResponseField
import uz.myid.android.sdk.PaymentField

/**
 * State and one-off events of the payment inputs screen.
 */
interface PaymentInputsContract {

    data class State(
        /** The recipient's fields are being loaded. */
        val isEdit: Boolean = false,
        /** The recipient or a check request is being loaded. */
        val isLoading: Boolean = false,
        val recipient: Recipient? = null,
        /** The amount entered, in major units. */
        val amount: String? = null,
        val isAmountEnabled: Boolean = false,
        /** The inputs of the form, in the recipient's field order. */
        val linearInfos: List<PaymentField>? = null,
        val isCheckRequired: Boolean = false,
        /** The sole input is a required account, so the form goes straight to the check. */
        val isCheck: Boolean = false,
        /** Fields of the check response shown on the receipt. */
        val responseFields: List<ResponseField> = emptyList(),
        /** What the check found, in minor units: the provider's extra amount and the payer's balance. */
        val extraAmount: Long? = null,
        val balance: Long? = null,
    )
}

/**
 * One-off events of the payment inputs screen.
 */
sealed interface PaymentInputsSideEffect {
    /** Closes the screen, showing [message] when there is one. */
    data class Dismiss(val message: String?) : PaymentInputsSideEffect

    data object EmptyAccount : PaymentInputsSideEffect

    data class NavigateToScreen(val fragment: Fragment) : PaymentInputsSideEffect

    data class OnError(val message: String?) : PaymentInputsSideEffect
}
