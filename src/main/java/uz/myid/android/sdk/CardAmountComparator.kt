/*
 * Casts both elements to AbstractCard and compares amount values with arguments reversed; a
 * non-card element fails the cast.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

// Orders cards by amount, largest first
class CardAmountComparator<T> : Comparator<T> {
    override fun compare(o2: T, o1: T): Int {
        return ComparisonUtils.compareValues(
            (o1 as AbstractCard).amount.value,
            (o2 as AbstractCard).amount.value
        )
    }
}
