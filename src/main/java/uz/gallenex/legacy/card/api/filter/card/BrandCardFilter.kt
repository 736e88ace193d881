/*
 * Card filter that checks a card's class against the chosen CardBrand, where UZ_CARD and HUMO each
 * accept both a plain card type and an Anor card type.
 */
package uz.gallenex.legacy.card.api.filter.card

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.myid.android.sdk.CardBrand

@Parcelize
class BrandCardFilter(private val brand: CardBrand) : CardFilter {
    override fun invoke(card: AbstractCard): Boolean {
        // This when returns a value and has no else branch, so it must cover every CardBrand, and
        // a new brand needs its own branch here.
        return when (brand) {
            // MASTER_CARD is matched only by AnorMasterCard.
            CardBrand.MASTER_CARD -> card is AnorMasterCard
            CardBrand.UZ_CARD -> card is UzCard || card is AnorUzCard
            CardBrand.HUMO -> card is HumoCard || card is AnorTriaCard
        }
    }
}
