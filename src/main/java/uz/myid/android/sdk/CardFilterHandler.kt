/*
 * Filters incoming cards into a selection list and splits it by brand between a HUMO adapter and
 * an UZCARD adapter, so cards of any other brand reach neither adapter.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardFilterHandler(
    private val humoAdapter: CardActionsHost,
    private val uzcardAdapter: CardActionsHost,
    private val filterConfig: MyCardsDialogFragment
) : (List<Card>?) -> Unit {

    override fun invoke(cards: List<Card>?) {
        val selectedCards = ArrayList<Card>()

        // Collect the cards that can be offered for selection
        for (card in cards!!) {
            val isStatus125 = card.statusCode == "125"
            // An ordinary card needs neither of the two status codes, a non-special bin and a
            // masked PAN that differs from filterCard.
            if (!isStatus125 &&
                card.statusCode != "209" &&
                !PanUtils.isSpecialFullNumber(card.bin) &&
                card.maskedPan != filterConfig.filterCard
            ) {
                val validity = card.validity
                // This holds only when validity is null or 0; a card with validity 3 is dropped.
                if (validity != null && validity == 0 || card.validity == null) {
                    selectedCards.add(card)
                }
            }
            // Special bins can pass only through this branch and ordinary cards only through the
            // one above, so no card is added twice.
            if (filterConfig.includeInstallment && PanUtils.isSpecialFullNumber(card.bin)) {
                selectedCards.add(card)
            }
        }

        // Submit cards to adapters
        humoAdapter.setCards(
            selectedCards.filter { it.cardBrand == "HUMO" }
        )
        uzcardAdapter.setCards(
            selectedCards.filter { it.cardBrand == "UZCARD" }
        )
    }
}
