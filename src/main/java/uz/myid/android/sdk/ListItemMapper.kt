/*
 * Turns an index into the transformed list element there; out-of-range indices throw.
 */
package uz.myid.android.sdk

class ListItemMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
