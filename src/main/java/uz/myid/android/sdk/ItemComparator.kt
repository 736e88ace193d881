/*
 * A single-method contract deciding whether two non-null items of type T count as equal.
 */
package uz.myid.android.sdk

fun interface ItemComparator<T : Any> {
    fun areEqual(oldItem: T, newItem: T): Boolean
}
