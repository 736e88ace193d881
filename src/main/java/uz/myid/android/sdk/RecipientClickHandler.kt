/*
 * Click listener that asks the fragment's view model to load the transfer commission for the
 * recipient card PAN. Clicks do nothing while that PAN is null.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel

class RecipientClickHandler(
    val fragment: MoneySendFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.recipientCardPan?.let { pan ->
            val viewModel: MoneySendViewModel = fragment.viewModel
            viewModel.loadTransferCommission(pan)
        }
    }
}
