/*
 * Card filter that passes only cards whose token equals the given token string exactly.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard

@Parcelize
class CardTokenFilter(
    private val token: String
) : CardFilter {
    override fun invoke(card: AbstractCard): Boolean = card.token == token
}
