/*
 * Predicate that keeps only cards whose currency resolves to UZS; a null currency is replaced
 * before lookup rather than passed on.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

object UzsCardFilter : (Card) -> Boolean {

    override fun invoke(card: Card): Boolean {
        var currency = card.currency
        if (currency == null) {
            currency = ""
        }
        return Currency.fromValue(currency) == Currency.UZS
    }
}
