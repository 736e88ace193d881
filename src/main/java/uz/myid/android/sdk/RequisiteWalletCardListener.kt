/*
 * Forwards either a wallet or a card choice to the requisite payment screen. Both go through the
 * same onSourceSelected call there.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class RequisiteWalletCardListener(
    private val host: RequisitePayFragment,
) : WalletCardListener {
    override fun onWalletSelected(wallet: Wallet) {
        host.onSourceSelected(wallet)
    }

    override fun onCardSelected(card: Card) {
        host.onSourceSelected(card)
    }
}
