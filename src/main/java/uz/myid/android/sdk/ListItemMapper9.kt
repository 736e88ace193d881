/*
 * Maps items[index] through the mapper; an out-of-range index throws IndexOutOfBoundsException.
 */
package uz.myid.android.sdk

internal class ListItemMapper9(private val items: List<*>, private val mapper: NoOpMapper2) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }

}
