/*
 * Contract for something that can be started, stopped and given a MarkerResult callback.
 */
package uz.myid.android.sdk

interface ScreenCallbacks4 {
    fun start()
    fun stop()
    fun setCallback(callBack: MarkerResult)
}
