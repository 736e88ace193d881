package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantEvent

/**
 * Merchant payment contract exposing payment-state and merchant-event flows, a nullable current
 * payment, and reset, submit, refresh and pay actions.
 */
interface MerchantPaymentContract {
    val state: Flow<PaymentUiModel>
    val merchants: Flow<MerchantEvent>
    val paymentInfo: PaymentUiModel?

    fun reset()
    fun submit(payment: Payable)
    fun refresh()
    fun pay(info: PaymentUiModel)
}
