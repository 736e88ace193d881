/*
 * Holds one shared zero-length IntArray so callers can reuse it.
 */
package uz.myid.android.sdk

import androidx.collection.MutableIntSet

internal object EmptyArrays {
    init {
        MutableIntSet(0)
    }

    val EMPTY_INTS: IntArray = IntArray(0)
}
