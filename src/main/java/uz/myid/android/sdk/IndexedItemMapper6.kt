/*
 * Maps an index to the mapper's result for the item at that index; an index outside the list
 * throws.
 */
package uz.myid.android.sdk

class IndexedItemMapper6(
    private val items: List<*>,
    private val mapper: NullResultFunction
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
