/*
 * Card filter that passes a card only when its isDefault flag is false.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard

@Parcelize
class ActiveCardFilter : CardFilter {

    override fun invoke(card: AbstractCard): Boolean = !card.isDefault
}
