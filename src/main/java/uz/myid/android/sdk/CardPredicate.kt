package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter

/**
 * A test on one card; the card filters, AndCardFilter and the card repositories take it.
 */
interface CardPredicate : (AbstractCard) -> Boolean {

    override fun invoke(card: AbstractCard): Boolean

    /** Joins this predicate and [filter]: a card passes only when both accept it. */
    fun createFilter(filter: CardFilter): AndCardFilter = AndCardFilterFactory.createAnd(this, filter)
}
