/*
 * Callback that, when invoked, dismisses the dialog it was given.
 */
package uz.myid.android.sdk

internal class DismissDialogLambda(private val dialog: CreditCommonErrorDialogFragment) : () -> Unit {
    override operator fun invoke() = dialog.dismiss()
}
