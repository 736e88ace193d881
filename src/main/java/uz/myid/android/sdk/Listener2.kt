/*
 * Single-method listener notified with a ValueUpdate, contravariant in its type.
 */
package uz.myid.android.sdk

fun interface Listener2<in T> {

    fun onChanged(update: ValueUpdate<T>)
}
