package uz.gallenex.retail.ui.main

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * Both parts of the pair stay nullable, exactly as they are on the card.
 */
object CardTokenBalancePair : Function1<Card, Pair<String?, Double?>> {
    override fun invoke(card : Card) : Pair<String?, Double?> {
        return Pair(card.token, card.balance)
    }

}
