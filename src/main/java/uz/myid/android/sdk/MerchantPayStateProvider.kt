package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel

// Creates the initial payment state for the merchant's invoice.
class MerchantPayStateProvider(
    val model: MerchantPayViewModel
): Function0<Any?> {
    /**
     * State starts loading the invoice given by its code, with no card chosen and nothing being
     * paid.
     */
    override fun invoke(): Any? {
        return MutableStateFlow(
            PaymentUiModel(
                cardInfo = null,
                code = model.invoiceCode,
                status = PaymentStatus.Loading,
                isPaying = false
            )
        )
    }
}
