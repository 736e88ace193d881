/*
 * Card filter that passes cards whose amount is in the given currency, compared as enum values, so
 * UNKNOWN matches UNKNOWN.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency

@Parcelize
class CurrencyCardFilter(
    private val currency: Currency
) : CardFilter {
    override fun invoke(card: AbstractCard): Boolean = card.amount.currency == currency
}
