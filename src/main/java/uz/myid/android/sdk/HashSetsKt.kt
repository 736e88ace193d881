/*
 * Builds a HashSet from varargs, presized by mapCapacity of the element count; duplicate elements
 * keep one entry.
 */
package uz.myid.android.sdk

fun <T> hashSetOf(vararg elements: T): HashSet<T> = HashSet<T>(elements.size.mapCapacity()).apply { addAll(elements) }
