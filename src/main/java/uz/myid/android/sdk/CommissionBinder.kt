/*
 * Writes the commission rate from each TransferState into the card to card screen's commission
 * label, skipping renders that repeat the last rate.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState
import uz.anormobile.retail.R

class CommissionBinder(
    val binding: TransferCardToCardBinding,
    val fragment: TransferCardToCardFragment
) : ModelObserver {

    var lastCommission: Double? = null

    override fun render(model: Any) {
        val state = model as TransferState
        val newRate = state.commissionRate
        val previous = lastCommission
        lastCommission = newRate
        // For example, rates 1.5, 1.5 and 2.0 update the text twice: on the first render and on
        // the change to 2.0.
        if (previous == null || newRate != previous) {
            binding.textCommission.text = fragment.getString(R.string.commission) + " : " + newRate + " %"
        }
    }
}

/** The card to card transfer screen's binding, under the name its binders use. */
typealias TransferCardToCardBinding = SubTransferCardToCardBinding
