/*
 * Routes card-list events. Selection and long press go to CardEventBus, a pick reports the card to
 * the dialog's callbacks and then dismisses the dialog, and toggles and swaps are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardActionListener(
    private val dialog: WalletCardCallbacks
) : CardActionsHost.CardActionsListener {

    override fun onCardSelectedAt(position: Int, card: Card) {
        CardEventBus.postSelected(card)
    }

    override fun onCardLongPressed(position: Int, card: Card) {
        CardEventBus.postLongPressed(card)
    }

    override fun onCardPicked(card: Card) {
        dialog.callbacks.onCardPicked(card)
        dialog.dismiss()
    }

    override fun onCardToggled(card: Card, isEnabled: Boolean) {
    }

    override fun onCardsSwapped(fromCard: Card, toCard: Card) {
    }
}
