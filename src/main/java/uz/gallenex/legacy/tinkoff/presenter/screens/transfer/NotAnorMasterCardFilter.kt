/*
 * Card filter that accepts every card except an AnorMasterCard, logging each card it checks; it
 * has no state of its own.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.myid.android.sdk.Logger

@Parcelize
class NotAnorMasterCardFilter() : CardFilter {
    override fun invoke(card: AbstractCard): Boolean {
        Logger.log("Card: $card")
        return card !is AnorMasterCard
    }
}
