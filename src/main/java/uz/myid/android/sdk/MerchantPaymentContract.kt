package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantEvent

interface MerchantPaymentContract {
    val state: StateStream<PaymentUiModel>
    val merchants: StateStream<MerchantEvent>

    fun reset()
    fun submit(payment: Payable)
    fun refresh()
}
