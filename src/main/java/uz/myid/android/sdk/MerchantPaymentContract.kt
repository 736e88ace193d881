package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantEvent

interface MerchantPaymentContract {
    val state: StateStream<PaymentUiModel>
    val merchants: StateStream<MerchantEvent>
    val paymentInfo: PaymentUiModel?

    fun reset()
    fun submit(payment: Payable)
    fun refresh()
    fun pay(info: PaymentUiModel)
}
