/*
 * ActionCallback5 implementation whose onAction has no effect when called.
 */
package uz.myid.android.sdk

class NoOpListener : ActionCallback5 {
    override fun onAction() {
        // no-op
    }
}
