/*
 * Function that turns a numeric index into the mapped list item.
 */
package uz.myid.android.sdk

class IndexedItemInvoker(
    items: List<Any?>,
    mapper: ListItemMapper
) : (Any?) -> Any? {
    val mapper: (Any?) -> Any? = mapper
    val items: List<Any?> = items

    override fun invoke(p1: Any?): Any? {
        // The index is truncated to Int, and a bad index throws.
        return mapper(items[(p1 as Number).toInt()])
    }
}
