/*
 * Interface with two no-argument methods, reset and release, for implementers.
 */
package uz.myid.android.sdk

interface ActionCallbacks2 {
    fun reset()
    fun release()
}
