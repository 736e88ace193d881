/*
 * Pairs each element with its index, starting again at zero each time a fresh iterator is taken
 * from the factory.
 */
package uz.myid.android.sdk

import kotlin.collections.IndexedValue

class IndexedIterable<out T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> {
        return iteratorFactory().withIndex()
    }
}
