/*
 * Returns mapper's result for the item at an index; bad indexes throw.
 */
package uz.myid.android.sdk

class IndexMapper(
    private val items: List<*>,
    private val mapper: ItemMapper
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
