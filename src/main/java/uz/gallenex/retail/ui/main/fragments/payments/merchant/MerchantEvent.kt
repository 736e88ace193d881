/*
 * Two outcomes of a merchant payment: show a cheque with an amount and preview rows, or show a
 * failure message.
 */
package uz.gallenex.retail.ui.main.fragments.payments.merchant

import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog

sealed interface MerchantEvent {

    data class ShowCheque(
        val amount: Long,
        val preview: List<MerchantChequeDialog.Preview>
    ) : MerchantEvent

    data class FailureMessage(val message: String) : MerchantEvent
}
