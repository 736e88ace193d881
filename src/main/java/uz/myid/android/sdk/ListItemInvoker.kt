/*
 * Turns a list into an index function that passes each looked-up element through mapper.
 */
package uz.myid.android.sdk

internal class ListItemInvoker(
    private val items: List<*>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
