/*
 * Listener for an AlertDialog button that closes the dialog and sends StoreIntent.ActionClicked to
 * the add-card fragment's view model. Clicks blocked by the ClickGuard timestamp do nothing.
 */
package uz.myid.android.sdk

import android.app.AlertDialog
import android.os.SystemClock
import android.view.View

class DebouncedActionClick(
    val dialog: AlertDialog,
    val fragment: InstallmentAddCardFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Worked example: if the last accepted click was at 10000 and this one is at 10300,
        // elapsed is 300 and the click is dropped. At 10501 the click passes.
        val elapsed = elapsedRealtime - ClickGuard.lastClickTime
        // Ignores clicks arriving within 500 ms of the previous one
        if (0L > elapsed || elapsed >= 501L) {
            // ClickGuard.lastClickTime is also read and written by DebouncedDismissClick, so a
            // dismiss click right after this one is dropped as well.
            ClickGuard.lastClickTime = elapsedRealtime
            dialog.dismiss()
            fragment.viewModel.accept(StoreIntent.ActionClicked)
        }
    }
}
