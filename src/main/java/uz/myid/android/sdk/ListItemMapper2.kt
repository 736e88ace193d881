/*
 * Maps an index to the transformed element at that position in the list. The index must be a
 * Number and is truncated to Int. A value that is out of range throws from the list lookup.
 */
package uz.myid.android.sdk

internal class ListItemMapper2(
    list: List<*>,
    transform: (Any?) -> Any?,
) : kotlin.jvm.internal.Lambda<Any?>(
    arity = 1
), (Any?) -> Any? {
    private val transform: (Any?) -> Any? = transform
    private val list: List<*> = list

    override fun invoke(index: Any?): Any? {
        val position = (index as Number).toInt()
        val item = list[position]
        return transform.invoke(item)
    }
}
