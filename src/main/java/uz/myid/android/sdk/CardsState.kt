/*
 * Holds the cards screen's state: the chosen card, which may be absent, the card list, and whether
 * the balance action shows.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

data class CardsState(
    val chosenCard: Card?,
    val cards: List<Card>,
    val visibleBalanceAction: Boolean
) {
    /**
     * Prints under the name State, not CardsState.
     */
    override fun toString(): String =
        "State(chosenCard=$chosenCard, cards=$cards, visibleBalanceAction=$visibleBalanceAction)"
}
