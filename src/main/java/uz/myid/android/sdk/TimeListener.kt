/*
 * Declares a single callback, onTime, that receives a point in time given in milliseconds.
 */
package uz.myid.android.sdk

internal interface TimeListener {
    fun onTime(whenTimeMs: Long)
}
