/*
 * Decides whether a card passes a filter: excluded BINs are rejected first, then brand and status
 * rules apply.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardFilter2 : Function1<Card, Boolean> {

    override fun invoke(card: Card): Boolean {
        if (PanUtils.isExcludedBin(card.bin)) {
            return false
        }
        val statusCode = card.statusCode
        // Missing brand or status become empty strings, so a card of any other brand, such as
        // "VISA" with null status, passes.
        val cardBrand = card.cardBrand ?: ""
        val status = card.status ?: ""
        // UZCARD cards must be valid; HUMO cards with status code 209 are skipped
        return if (cardBrand == "UZCARD") status == "VALID" else !(cardBrand == "HUMO" && statusCode == "209")
    }

    companion object {
        /**
         * One shared instance, exposed to Java as a static field.
         */
        @JvmField
        val cardFilter = CardFilter2()
    }
}
