/*
 * Iterates the keys of a LongSparseArray in index order and rechecks size on every hasNext call.
 */
package uz.myid.android.sdk

import android.util.LongSparseArray

internal class LongSparseArrayIterator(
    private val array: LongSparseArray<Any>
) : LongIterator() {
    private var index = 0

    override fun nextLong(): Long = array.keyAt(index++)

    override fun hasNext(): Boolean = index < array.size()
}
