/*
 * Compares two cards by amount value with the arguments reversed, inverting the order
 * ComparisonUtils.compare gives.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

class AmountDescendingComparator : Comparator<AbstractCard> {
    
    override fun compare(card1: AbstractCard, card2: AbstractCard): Int {
        return ComparisonUtils.compare(
            card2.amount.value,
            card1.amount.value
        )
    }
}
