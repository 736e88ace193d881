/*
 * Turns a list and a transform into a function from index to transformed element; out-of-range
 * indexes throw from the list access.
 */
package uz.myid.android.sdk

internal class ListItemMapper<out T : Any> internal constructor(
    private val list: List<T>,
    private val transform: (T) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(list[index])
}
