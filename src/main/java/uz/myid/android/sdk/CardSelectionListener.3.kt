package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * Listener for the card actions of [CardsBottomSheetFragment].
 * Passes a selected card on to the fragment's listener and dismisses the fragment;
 * deletion and menu actions go to [CardEventBus].
 */
class CardSelectionListener(
    private val fragment: CardsBottomSheetFragment
) : CardActionsHost.CardActionsListener {
    /**
     * The card goes to the listener first, then the sheet is dismissed; the listener is optional.
     */
    override fun onCardSelected(card: Card) {
        fragment.listener?.onCardSelected(card)
        fragment.dismiss()
    }

    /**
     * Swaps and visibility changes are ignored in this sheet.
     */
    override fun onCardsSwapped(fromCard: Card, toCard: Card) {
    }

    /**
     * The card may be null; it is posted as is.
     */
    override fun onCardDeleted(position: Int, card: Card?) {
        CardEventBus.postRemove(card)
    }

    override fun onCardMenuAction(position: Int, card: Card?) {
        CardEventBus.post(card)
    }

    override fun onCardVisibilityChanged(card: Card, visible: Boolean) {
    }
}
