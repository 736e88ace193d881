/*
 * Reacts to a card tap by passing the card to the select-card dialog and then dismissing it; swap
 * and change events are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectionListener(val dialog: SelectCardDialog) : CardListAdapter.CardActionListener {
    override fun onCardSelected(card: Card) {
        dialog.cardSelected(card)
        dialog.dismiss()
    }

    override fun onCardsSwapped(fromCard: Card, toCard: Card) = Unit

    override fun onCardChanged(card: Card, status: Boolean) = Unit

}
