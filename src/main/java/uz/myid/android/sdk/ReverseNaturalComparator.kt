/*
 * Sorts comparables in descending order by comparing b to a, so for a = 1 and b = 2 it returns a
 * positive value and 2 comes first.
 */
package uz.myid.android.sdk

import java.util.Comparator

// Natural order descending helper
internal object ReverseNaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        @Suppress("UNCHECKED_CAST")
        return (b as Comparable<Any>).compareTo(a)
    }

    /**
     * Reversing returns plain ascending natural order instead of wrapping this comparator.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reversed(): Comparator<Comparable<Any>> = naturalOrder<Comparable<Any>>()
}
