/*
 * Maps an index to the transformed list item; an index out of range throws.
 */
package uz.myid.android.sdk

internal class IndexedItemMapper10(
    private val items: List<Any?>,
    private val transform: Function1<Any?, Any>
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = transform(items[i])
}
