/*
 * A shared callback that dismisses whichever ExceptionDialog it receives; OsagoEventHandler passes
 * it as the dialog's back-click action.
 */
package gallenex.legacy.insurances.presenter.screens.osoga

import kotlin.jvm.internal.Lambda
import uz.myid.android.sdk.ExceptionDialog

object DismissDialogAction : Lambda<Unit>(1), Function1<ExceptionDialog, Unit> {
    override fun invoke(dialog: ExceptionDialog) {
        dialog.dismiss()
    }
}
