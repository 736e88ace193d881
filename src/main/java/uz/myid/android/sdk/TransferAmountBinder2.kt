/*
 * Shows the commission amount from a TransferState and rewrites the text only when it differs from
 * the last bound amount. lastAmount is recorded on every call, so the first call always sets the
 * text.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

internal class TransferAmountBinder2(val binding: TransferAmountBinding) :
    ModelBinder {

    var lastAmount: Amount? = null

    override fun bind(model: Any) {
        val amount = (model as TransferState).calculateCommission
        val last = lastAmount
        lastAmount = amount
        if (last == null || amount != last) {
            binding.amountText.setText(
                AmountFormatter.format(amount)
            )
        }
    }
}
