/*
 * Maps an index to mapper(items[index]); an out-of-range index throws from the list.
 */
package uz.myid.android.sdk

class ListItemInvoker2(
    private val items: List<*>,
    private val mapper: Function1<Any?, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        mapper(items[index])
}
