/*
 * Maps a card to a pair of its token and its balance, a shape that toMap can turn into a map keyed
 * by token.
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * The card's token and balance.
 */
object CardTokenBalancePair : Function1<Card, Pair<String, Double>> {
    override fun invoke(card : Card) : Pair<String, Double> {
        return Pair(card.token, card.balance)
    }

}
