/*
 * Contravariant in R, so a handler for a supertype fits here.
 */
package uz.myid.android.sdk

interface ResultCallback5<in R> {
    fun onSuccess(result: R)
    fun onComplete()
}
