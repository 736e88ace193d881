/*
 * Forwards card-list actions to the rest of the app. Hide and delete events go to CardEventBus,
 * and include toggles update the view model of the dialog this listener was built with. Tap and
 * transfer are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardActionListener2(val dialog: BalanceDetailsDialog) : CardActionsHost.CardActionsListener {
    override fun onCardTapped(card: Card) {}
    override fun onCardHidden(
        position: Int,
        card: Card?
    ) {
        CardEventBus.hidden(card)
    }

    override fun onCardDeleted(
        position: Int,
        card: Card?
    ) {
        CardEventBus.deleted(card)
    }

    override fun onCardTransfer(
        fromCard: Card,
        toCard: Card
    ) {}

    override fun onCardIncludeChanged(
        card: Card,
        include: Boolean
    ) {
        // Unchecking a card records its token with addNotIncluder, and checking it again removes
        // the token with removeNotIncluder.
        if (!include) {
            dialog.mainViewModel.also {
                it.addNotIncluder(card.token)
            }
        } else {
            dialog.mainViewModel.also {
                it.removeNotIncluder(card.token)
            }
        }
    }
}
