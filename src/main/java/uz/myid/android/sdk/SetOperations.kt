/*
 * A union that keeps this set's elements first, followed by new elements from the iterable in
 * encounter order.
 */
package uz.myid.android.sdk

fun <T> Set<T>.union(elements: Iterable<T>): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(if (elements is Collection) size + elements.size else size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}
