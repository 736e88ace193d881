/*
 * Reads the item at a numeric position in the list and returns the mapper's result for that item.
 */
package uz.myid.android.sdk

internal class IndexedListMapper2(
    private val items: List<Any?>,
    private val mapper: NullResultFunction3
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(position: Any?): Any? {
        // A non-Number position fails the cast, and an index outside the list throws.
        val index = (position as Number).toInt()
        val item = items[index]
        return mapper(item)
    }

}
