/*
 * Orders SkiPassCardDto by cardId descending, passing arguments swapped to compareNullable.
 */
package uz.myid.android.sdk

import java.util.Comparator

class ReverseValueComparator<T> : Comparator<SkiPassCardDto> {
    override fun compare(o1: SkiPassCardDto, o2: SkiPassCardDto): Int {
        return ComparisonHelper.compareNullable(o2.cardId, o1.cardId)
    }
}
