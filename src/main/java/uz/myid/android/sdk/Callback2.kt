/*
 * A single no-argument callback that signals completion.
 */
package uz.myid.android.sdk

interface Callback2 {
    fun onComplete()
}
