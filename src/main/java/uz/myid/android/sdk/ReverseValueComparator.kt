package uz.myid.android.sdk

import java.util.Comparator

/**
 * Orders cards by cardId in descending order by swapping the arguments; the type parameter is not
 * used.
 */
class ReverseValueComparator<T> : Comparator<SkiPassCardResponse> {
    override fun compare(o1: SkiPassCardResponse, o2: SkiPassCardResponse): Int {
        return ComparisonHelper.compare(o2.cardId, o1.cardId)
    }
}
