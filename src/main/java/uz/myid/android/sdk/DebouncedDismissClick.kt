/*
 * Listener for an AlertDialog button that closes the dialog and sends StoreIntent.DismissClicked
 * to the add-card fragment's view model. Clicks blocked by the ClickGuard timestamp do nothing.
 */
package uz.myid.android.sdk

import android.app.AlertDialog
import android.os.SystemClock
import android.view.View

class DebouncedDismissClick(
    val dialog: AlertDialog,
    val fragment: InstallmentAddCardFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Worked example: with the last accepted click at 2000, a click at 2400 gives 400 and is
        // ignored. A click at 2501 gives 501 and goes through.
        val elapsed = elapsedRealtime - ClickGuard.lastClickTime
        // Ignores clicks arriving within 500 ms of the previous one
        if (0L > elapsed || elapsed >= 501L) {
            // This timestamp is shared with DebouncedActionClick, so one accepted click on either
            // button blocks both buttons for the next 500 ms.
            ClickGuard.lastClickTime = elapsedRealtime
            dialog.dismiss()
            fragment.viewModel.accept(StoreIntent.DismissClicked)
        }
    }
}
