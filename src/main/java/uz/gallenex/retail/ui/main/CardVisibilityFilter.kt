/*
 * Decides whether a card is kept. A card whose bin passes isSpecialFullNumber is always dropped.
 * Otherwise UZCARD needs status VALID, and HUMO must not have status code 209. Other brands pass,
 * and so does a null brand, since it is read as "".
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.myid.android.sdk.isSpecialFullNumber

object CardVisibilityFilter : Function1<Card, Boolean> {
    override fun invoke(card : Card) : Boolean {
        return if (!card.bin.isSpecialFullNumber()) {
            val statusCode = card.statusCode
            val cardBrand = card.cardBrand ?: ""
            val status = card.status ?: ""

            if (cardBrand == "UZCARD") {
                status == "VALID"
            } else if (cardBrand == "HUMO") {
                statusCode != "209"
            } else {
                true
            }
        } else {
            false
        }
    }

}
