/*
 * Turns an index into the mapper's result for the list element at that index.
 */
package uz.myid.android.sdk

class ListItemMapper3(
    private val list: List<*>,
    private val mapper: (Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any? {
        return mapper.invoke(list[idx])
    }
}
