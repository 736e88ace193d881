/*
 * Defines components that can be shut down and can report whether they are ready, plus an OnResult
 * callback that takes a boolean.
 */
package uz.myid.android.sdk

interface Shutdownable {
    fun interface OnResult {
        fun onResult(result: Boolean)
    }

    fun shutdown()
    val isReady: Boolean
}
