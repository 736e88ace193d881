package uz.myid.android.sdk

/**
 * Null-safe ordering of comparable values, as the sorting comparators call it: null sorts first.
 */
object ComparisonUtils {
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    fun <T : Comparable<T>> reverseOrder(): Comparator<T> = kotlin.comparisons.reverseOrder()
}
