package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** [CardActionsHost] listener for the card selection bottom sheet: a selected card is passed on and the sheet closes. */
class CardSelectionListener5(
    val dialog: CardSelectionBottomSheet,
) : CardActionsHost.CardActionsListener {

    override fun onCardClicked(index: Int, card: Card?) {
        // Plain clicks and long clicks go to the shared event bus and leave the sheet open.
        CardEventBus.handleClick(card)
    }

    override fun onCardLongClicked(index: Int, card: Card?) {
        CardEventBus.handleLongClick(card)
    }

    override fun onCardToggled(card: Card, flag: Boolean) {
    }

    override fun onCardSelected(card: Card) {
        // The callback runs before dismiss, so it gets the card while the sheet is still attached.
        dialog.cardSelected.invoke(card)
        dialog.dismiss()
    }

    override fun onCardsMoved(fromCard: Card, toCard: Card) {
    }
}
