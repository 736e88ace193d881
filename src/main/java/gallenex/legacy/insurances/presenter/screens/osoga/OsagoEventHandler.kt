/*
 * Turns each OsagoEvent into a screen action. A failure shows an ExceptionDialog with its message,
 * closed by the shared dismiss action; a cheque event opens the cheque through the fragment's
 * navigator.
 */
package gallenex.legacy.insurances.presenter.screens.osoga

import uz.myid.android.sdk.ExceptionDialog
import uz.myid.android.sdk.OsagoFragment

class OsagoEventHandler(val fragment: OsagoFragment) {

    fun handle(event: OsagoEvent) {
        if (event is OsagoEvent.FailureMessage) {
            ExceptionDialog(fragment.requireContext(), message = event.message, onBackClick = DismissDialogAction)
                .show()
        } else if(event is OsagoEvent.ShowCheque) {
            fragment.navigator.openCheque(argument = event.arg)
        }
    }
}
