/*
 * Handles a chosen card for the owning fragment: the store intent and the log run even for null,
 * while view-model selection and state update run only for an actual card.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectedHandler2(
        private val owner: CardDetailsFragment2
        ) : Lambda(1), Function1<Card?, Unit> {
    
    override fun invoke(card: Card?) {
        owner.provideStore().accept(CardChosenIntent(card?.name))
        Logger3.composite.logVerbose("CHOSEN card: $card")
        if (card != null) {
            owner.cardsBigViewModel.selectCard(card)
            owner.updateCardState(card)
        }
    }
}
