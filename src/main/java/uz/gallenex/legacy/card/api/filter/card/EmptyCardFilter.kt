/*
 * Singleton card filter that accepts every card, so combining it with and leaves the other
 * filter's result unchanged.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard

@Parcelize
object EmptyCardFilter : CardFilter {
    override fun invoke(card: AbstractCard): Boolean = true
}
