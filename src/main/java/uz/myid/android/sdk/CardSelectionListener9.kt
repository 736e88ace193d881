/*
 * Routes card-list callbacks from a bottom sheet: menu and long-press events go to CardEventBus,
 * while swaps and renames are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectionListener9(
    val fragment: CardsBottomSheetFragment,
) : CardActionsHost.CardActionsListener {
    override fun onCardChosen(card: Card) {
        // A chosen card is reported only if a listener is set, and the sheet is dismissed either
        // way.
        fragment.listener?.onCardSelected(card)
        fragment.dismiss()
    }

    override fun onCardMenuItem(itemId: Int, card: Card?) {
        CardEventBus.handleMenuItem(card)
    }

    override fun onCardLongPressed(itemId: Int, card: Card?) {
        CardEventBus.handleLongPress(card)
    }

    override fun onCardsSwapped(fromCard: Card, toCard: Card) {
        // Not needed here
    }

    override fun onCardChanged(card: Card, newName: Boolean) {
        // Not needed here
    }
}
