/*
 * Maps an index to the mapped list element; out-of-range indices throw.
 */
package uz.myid.android.sdk

internal class ListItemMapper8<T, R>(
    private val items: List<T>,
    private val mapper: (T) -> R
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
