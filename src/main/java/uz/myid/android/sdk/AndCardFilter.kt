/*
 * Accepts a card only when both predicates accept it; rightFilter runs only if leftFilter passes.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class AndCardFilter(
    val leftFilter: CardPredicate,
    val rightFilter: CardPredicate,
) : CardPredicate {

    override fun invoke(card: AbstractCard): Boolean {
        return leftFilter(card) && rightFilter(card)
    }
}
