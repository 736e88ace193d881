/*
 * Writes the transfer state's amount into the amount field. The write is skipped when the amount
 * equals the last one bound.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class AmountViewBinder(val binding: AmountBinding) :
    ModelObserver<TransferState> {

    var lastAmount: Amount? = null

    override fun bindModel(model: TransferState) {
        val amount = model.amount
        val oldAmount = lastAmount
        lastAmount = amount
        // The first bind always writes, because lastAmount starts as null.
        if (oldAmount == null || amount != oldAmount)
            binding.objectAmount.setText(amount.format())
    }
}
