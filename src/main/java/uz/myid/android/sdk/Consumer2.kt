/*
 * Callback interface with one method that receives a single value of type T.
 */
package uz.myid.android.sdk

interface Consumer2<T> {
    fun accept(t: T)
}
