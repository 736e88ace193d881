/*
 * Callback that takes a card list, picks the first card whose status code is "000" and, when the
 * fragment's arguments hold an "application", whose currency matches it, then binds that card to
 * the fragment.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.PaidApplication

class CardFinder(private val fragment: SelfCardPaymentFragment) : (Any?) -> Unit {
    override fun invoke(cards: Any?) {
        val cardItems: List<Card> = cards as List<Card>
        val application = fragment.arguments?.getParcelable<PaidApplication>("application")
        val card = cardItems.find { card ->
            if (application != null) {
                // A card with no currency code is compared as 860; if no card matches, nothing is
                // bound.
                card.statusCode == "000" && (card.currencyCode ?: 860) == application.currencyCode
            } else {
                card.statusCode == "000"
            }
        }
        if (card != null) fragment.bindCard(card)
    }
}
