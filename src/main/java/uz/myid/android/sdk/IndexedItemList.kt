/*
 * Adapts a value list into an item source, building one item per value with the given size.
 */
package uz.myid.android.sdk

class IndexedItemList(width: Float, height: Float, list: ValueList) :
    ItemSource {
    val items: List<IndexedItem>

    init {
        items = (0 until list.valueCount()).map { i ->
            IndexedItem(
                width,
                height,
                list.valueAt(i)
            )
        }
    }

    /**
     * An index outside the built list throws IndexOutOfBoundsException.
     */
    override fun get(index: Int): Item = items[index]
}
