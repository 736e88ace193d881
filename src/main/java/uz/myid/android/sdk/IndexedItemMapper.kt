/*
 * Maps an index to items[index] passed through itemMapper, and an out-of-range index throws from
 * the list lookup.
 */
package uz.myid.android.sdk

internal class IndexedItemMapper<T>(
    private val items: List<T>,
    private val itemMapper: IdMapper2<T>,
) : Function1<Int, T> {
    override fun invoke(index: Int): T {
        return itemMapper(items[index])
    }
}
