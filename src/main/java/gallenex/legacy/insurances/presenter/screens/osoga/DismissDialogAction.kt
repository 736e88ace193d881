package gallenex.legacy.insurances.presenter.screens.osoga

import uz.myid.android.sdk.ExceptionDialog
import uz.myid.android.sdk.LambdaBase

/**
 * Closes the error dialog when it is dismissed.
 */
object DismissDialogAction : LambdaBase(1), Function1<ExceptionDialog, Unit> {
    override fun invoke(dialog: ExceptionDialog) {
        dialog.dismiss()
    }
}
