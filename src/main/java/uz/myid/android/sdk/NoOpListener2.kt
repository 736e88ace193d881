/*
 * Implements ActionCallback5 with an onAction that does nothing.
 */
package uz.myid.android.sdk

internal class NoOpListener2 : ActionCallback5 {
    override fun onAction() {
        // NO-OP
    }
}
