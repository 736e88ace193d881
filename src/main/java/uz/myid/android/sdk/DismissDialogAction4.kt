/*
 * Dismisses the given ExchangeRateFailureDialog when invoked as a function.
 */
package uz.myid.android.sdk

internal object DismissDialogAction4 : Function1<ExchangeRateFailureDialog, Unit> {
    override fun invoke(dialog: ExchangeRateFailureDialog) = dialog.dismiss()
}
