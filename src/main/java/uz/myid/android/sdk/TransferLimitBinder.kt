/*
 * Watches transfer state and, when the sender changes, sets the transaction limit text's
 * visibility and binds the sender row through the card or wallet row binder.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class TransferLimitBinder(private val fragment: TransferCardToCardFragment) : ModelBinder {

    /**
     * Last sender seen, compared by equality to skip rebinding when it hasn't changed.
     */
    private var lastModel: Payable? = null

    override fun bind(model: Any) {
        val isSenderWallet = (model as TransferState).sender
        val previousSender = lastModel
        lastModel = isSenderWallet
        // A null sender is stored as well, so the next non-null sender always renders, even if it
        // equals the one before the null.
        if (previousSender == null || isSenderWallet != previousSender) {
            // Nothing is rendered until a sender is selected
            if (isSenderWallet != null) {
                fragment.binding.apply {
                    // The limit text is hidden for wallets and shown for cards and any other
                    // Payable.
                    textTransactionLimit.isVisible = isSenderWallet !is AbstractWallet
                    // Only AbstractCard and AnorWallet are bound, and any other Payable leaves the
                    // row as it was.
                    when (isSenderWallet) {
                        is AbstractCard -> isSenderWallet.transform(CardRowBinder, itemBinding)
                        is AnorWallet -> isSenderWallet.transform(WalletRowBinder, itemBinding)
                    }
                }
            }
        }
    }
}
