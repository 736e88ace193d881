/*
 * Maps a list position to its mapped item; an out-of-range index throws.
 */
package uz.myid.android.sdk

class IndexedItemMapper(
    private val items: List<Any?>,
    private val mapper: ListItemMapper
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
