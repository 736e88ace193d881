package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the payment state and one-time effects as flows and accepts user actions.
 */
interface PaymentScreenContract2 {

    val state: Flow<PayConfirmationState>

    val screenContent: Flow<PaymentEffect>

    /**
     * Sends the chosen payable for confirmation.
     */
    fun submit(payable: Payable)

    fun onBack()

    /**
     * Pays the insurance with the chosen card or account.
     */
    fun pay()
}
