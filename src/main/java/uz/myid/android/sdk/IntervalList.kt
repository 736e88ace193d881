/*
 * Holds a growable vector of index intervals with non-negative starts and ends at or after starts,
 * with initial capacity 16.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.collection.MutableVector

class IntervalList {
    val _intervals = MutableVector<Interval>(16)

    data class Interval(
        val start: Int,
        val end: Int
    ) {
        // Start 0 and end 0 pass; start 3 and end 2 fail.
        init {
            require(start >= 0) { "negative start index" }
            require(end >= start) { "end index greater than start" }
        }
    }
}
