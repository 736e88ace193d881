/*
 * Passes a status result to the money-send screen: both outcomes dismiss first, then report text
 * to the view model, with an empty string on success.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment

class P2pCardCallback(
    private val onDismiss: () -> Unit,
    private val fragment: MoneySendFragment,
) : StatusCallback {

    override fun onSuccess() {
        onDismiss()
        fragment.viewModel.onStatusResult("")
    }

    override fun onError(text: String) {
        onDismiss()
        fragment.viewModel.onStatusResult(text)
    }
}
