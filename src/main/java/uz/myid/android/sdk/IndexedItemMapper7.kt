/*
 * Applies transform to the item at the given index; an out-of-range index throws from the list
 * lookup.
 */
package uz.myid.android.sdk

internal class IndexedItemMapper7(
    private val items: List<Any?>,
    private val transform: Any?.() -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val originalItem: Any? = items[index]
        return originalItem.transform()
    }
}
