/*
 * Adds a single readiness callback to the drawing scope contract.
 */
package uz.myid.android.sdk

interface ReadyListener : CanvasDrawScope {
    fun onReady()
}
