/*
 * Keeps only the cards whose currency, looked up through Currency.fromValue with a null currency
 * read as an empty string, is UZS.
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

object UzsCurrencyFilter : Function1<Card, Boolean> {
    override fun invoke(card : Card) : Boolean {
        val currencyCode = Currency.fromValue(card.currency ?: "")
        return currencyCode == Currency.UZS
    }

}
