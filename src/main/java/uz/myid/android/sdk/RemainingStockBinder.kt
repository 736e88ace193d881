/*
 * Shows a transfer's commission-free amount after the remaining-stock label, and rewrites the text
 * only when the amount differs from the one rendered last.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState
import uz.anormobile.retail.R

class RemainingStockBinder(
    val binding: TransferCardToCardBinding,
    val fragment: TransferCardToCardFragment
) : ModelObserver {
    /**
     * Null until the first render, so the first state always writes the text.
     */
    var lastAmount: Amount? = null

    override fun render(model: Any) {
        val state = model as TransferState
        val amount = state.commissionFreeAmount
        val previous = lastAmount
        lastAmount = amount
        if (previous == null || amount != previous) {
            val builder = StringBuilder().append(fragment.getString(R.string.remaining_stock)).append(" ")
                .append(AmountFormatter.format(amount))
            binding.remainingStockText.setText(builder)
        }

    }
}
