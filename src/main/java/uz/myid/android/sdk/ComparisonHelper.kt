/*
 * Helpers for comparing values that may be null, with nulls ordered first, and for getting
 * Kotlin's natural-order comparator.
 */
package uz.myid.android.sdk

object ComparisonHelper {
    // Nulls sort before non-null values.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        return when {
            // The identity check also covers both values being null, which returns 0.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        return kotlin.comparisons.naturalOrder<T>()
    }
}
