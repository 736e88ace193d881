/*
 * Returns the mapper's result for the list item at a given index.
 */
package uz.myid.android.sdk

class IndexedItemMapper2(
    private val items: List<*>,
    private val mapper: NoOpFunction
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }
}
