/*
 * Handles a Commission result for the deposit amount screen. It stores the amount with commission
 * on the fragment and fills the commission line with the percentage and the UZS-formatted amount.
 * It shows that line only when the commission amount is above zero, then asks the fragment to
 * refresh its summary.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.core.Currency
import uz.gallenex.retail.ui.deposit.model.Commission

class CommissionHandler(val fragment: DepositAmountFragment) : Lambda(1), (Commission) -> Unit {
    override fun invoke(commission: Commission) {
        val amount = commission.amountWithCommission
        fragment.amountWithCommission = amount
        
        fragment.binding.commissionText.text = fragment.getString(
            uz.anormobile.retail.R.string.exchange_commission,
            "${commission.commission}%",
            formatCurrencyAmount(commission.commissionAmount, Currency.UZS)
        )
        
        fragment.binding.commissionText.visibility = if (commission.commissionAmount > 0.0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        DepositAmountFragment.refreshSummary(fragment)
    }
}
