/*
 * Handles taps in a card selection sheet. A selected card goes to the dialog's cardSelected
 * callback, and the sheet is then dismissed. Long clicks are posted to CardEventBus as remove
 * events, and action taps are posted as plain events.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardPickerListener(val dialog: CardSelectionBottomSheet) : CardActionsHost.CardActionsListener {

    override fun onCardSelected(card: Card) {
        // The balance picker is shown first only when the card BIN passes isPrefix5477 and the
        // dialog's pan starts with "2" or "5477". A null bin or pan takes the direct branch.
        if (card.bin?.isPrefix5477() == true && (dialog.pan?.startsWith("2") == true || dialog.pan?.startsWith("5477") == true)) {
            val currency = card.currency ?: "UZS"
            val balances = card.balances ?: arrayListOf()

            // A missing currency defaults to UZS and missing balances to an empty list. The chosen
            // currency replaces the card's currency in a copy, and the original balances are
            // assigned to that copy.
            CardBalancesSheet.newInstance(currency, balances, false).also { bs ->
                bs.onSelected = {
                    dialog.cardSelected.invoke(card.copy(currency = it).apply { this.balances = card.balances })
                    dialog.dismiss()
                }
            }.show(dialog.childFragmentManager, "balances")
        } else {
            dialog.cardSelected.invoke(card)
            dialog.dismiss()
        }
    }

    override fun onCardLongClick(position: Int, card: Card?) {
        CardEventBus.postRemove(card)
    }

    override fun onCardAction(position: Int, card: Card?) {
        CardEventBus.post(card)
    }

    override fun onCardChecked(card: Card, reverse: Boolean) {

    }

    override fun onCardsSwapped(fromCard: Card, toCard: Card) {

    }
}
