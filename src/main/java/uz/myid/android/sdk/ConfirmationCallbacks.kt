/*
 * Listener contract with separate no-argument cancel and confirm callbacks.
 */
package uz.myid.android.sdk

interface ConfirmationCallbacks {
    fun onCancel()
    fun onConfirm()
}
