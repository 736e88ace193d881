/*
 * Maps the list item at an index through the mapper; an out-of-range index throws.
 */
package uz.myid.android.sdk

internal class IndexedListMapper<I, R>(private val items: List<I>, private val mapper: (I) -> R) :
    (Int) -> R {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
