/*
 * Contract for components that are driven through start, stop and release calls.
 */
package uz.myid.android.sdk

interface Lifecycle3 {
    fun start()
    fun stop()
    fun release()
}
