/*
 * Singleton card filter that passes only AnorInstallmentCard instances, subclasses included, by a
 * type check.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard

@Parcelize
object InstallmentCardFilter : CardFilter {
    override fun invoke(card: AbstractCard): Boolean = card is AnorInstallmentCard
}
