/*
 * Turns an index into the transformed element at that position.
 */
package uz.myid.android.sdk

class IndexedItemMapper8(list: List<*>, transform: Function1<*, *>) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val transform: (Any?) -> Any? = transform as (Any?) -> Any?

    @JvmField
    val items: List<*> = list

    override fun invoke(index: Int): Any? {
        // An index outside the list throws from the list access before the transform runs.
        return transform(items[index])
    }
}
