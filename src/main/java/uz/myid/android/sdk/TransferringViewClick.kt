/*
 * A click callback that sends a Pay action to the transfer fragment's view model.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction

class TransferringViewClick(
    val fragment: TransferCardToCardFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.handleEvent(TransferAction.Pay)
    }
}
