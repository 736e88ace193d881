/*
 * Maps items[index] through mapper anew on each call; out-of-range indexes throw.
 */
package uz.myid.android.sdk

class IndexedItemMapper9(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
