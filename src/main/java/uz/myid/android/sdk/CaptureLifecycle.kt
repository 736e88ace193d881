/*
 * Start, pause and release hooks implemented by internal capture components.
 */
package uz.myid.android.sdk

internal interface CaptureLifecycle {
    fun start2()
    fun pause()
    fun release()
}
