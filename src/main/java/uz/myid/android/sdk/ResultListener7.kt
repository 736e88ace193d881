/*
 * Callbacks for start, a numeric result with a message, and stop.
 */
package uz.myid.android.sdk

interface ResultListener7 {
    fun onStart()
    fun onResult(value: Long, message: String)
    fun onStop()
}
