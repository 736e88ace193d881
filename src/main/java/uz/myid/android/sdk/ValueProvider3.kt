/*
 * Supplies a value of type T on demand through get.
 */
package uz.myid.android.sdk

interface ValueProvider3<T> {
    fun get(): T
}
