/*
 * Click handler that fills the amount field with the largest amount the selected source can cover
 * after commission. It reads the sender data from the fragment's view model and takes either the
 * card balance or the wallet sOut. That value is divided by one plus the commission rate, the
 * field is set, and an analytics event is logged. Nothing happens when no sender data is set.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class ReplenishmentAmountClickAction(
    private val fragment: DepositAmountFragment,
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        val senderSourceData = fragment.viewModel().senderData.value
        if (senderSourceData != null) {
            // CARD data is cast to Card. Any other type is cast to Wallet, where a null sOut
            // counts as 0.
            val sOutAmount = if (senderSourceData.type == SenderDataType.CARD) {
                (senderSourceData.data as Card).balance
            } else {
                (senderSourceData.data as Wallet).sOut ?: 0.0
            }
            val commission =
                fragment.viewModel().commissionPercent / 100 + 1.toDouble()
            // The source amount is truncated to whole units before dividing, and the result is
            // truncated again. With a divisor of 1.25, a balance of 1000.9 gives 1000 / 1.25 =
            // 800.
            val amount =
                (sOutAmount.toLong() / commission).toLong()
            fragment
                .binding()
                .amountText
                .text = PanUtils.formatAmount(amount.toString())
            fragment.viewModel().logEvent("deposit_magnet_in_replenishment")
        }
    }
}
