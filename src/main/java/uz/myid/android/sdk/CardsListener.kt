/*
 * Adapts the cards bottom sheet's selection callback, so a picked card is bound into
 * SelfCardPaymentFragment through its bindCard method.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class CardsListener(
    private val listener: SelfCardPaymentFragment
) : CardsBottomSheetFragment.SelectionListener {
    override fun onWalletSelected(wallet: Wallet) {
    }

    override fun onCardSelected(card: Card) {
        listener.bindCard(card)
    }
}
