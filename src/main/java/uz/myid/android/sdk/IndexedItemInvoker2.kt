/*
 * Maps an index to mapper(items[index]); an index outside the list throws from the list lookup.
 */
package uz.myid.android.sdk

class IndexedItemInvoker<T>(
    private val items: List<T>,
    private val mapper: (T) -> Any?,
) : (Int) -> Any? {

    override operator fun invoke(i: Int): Any? =
        mapper(items[i])
}
