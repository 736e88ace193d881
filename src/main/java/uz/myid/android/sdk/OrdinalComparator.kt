/*
 * Sorts items by ActionType declaration order; nulls sort first, and non-ActionType items throw.
 */
package uz.myid.android.sdk

import java.util.Comparator

class OrdinalComparator<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        return compareValues((a as ActionType?)?.ordinal, (b as ActionType?)?.ordinal)
    }
}
