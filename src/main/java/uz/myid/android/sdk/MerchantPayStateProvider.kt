package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel

// Creates the initial payment state for the merchant's invoice.
class MerchantPayStateProvider(
    val model: MerchantPayViewModel
): Function0<Any?> {
    /**
     * State starts as successful and Initial with no order, using the invoice code as the QR id;
     * the valid time is zero and not expired.
     */
    override fun invoke(): Any? {
        return UiStateHolder.create(
            PaymentUiModel(
                orderId = null,
                code = null,
                isSuccess = true,
                paymentStatus = PaymentStatus.Initial,
                qrId = model.invoiceCode,
                qrValidTime = 0.0,
                qrExpired = false,
                isAutoBind = false
            )
        )
    }
}
