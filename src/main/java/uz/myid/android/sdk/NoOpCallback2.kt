/*
 * ActionCallback whose onAction does nothing, for callers that need one.
 */
package uz.myid.android.sdk

class NoOpCallback : ActionCallback {
    override fun onAction() = Unit
}
