/*
 * Handles a click in the installment terms screen by closing its non-client dialog and sending the
 * event that opens the identification-verification dialog. A shared click timestamp drops repeated
 * taps.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener19(val fragment: InstallmentTermsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        var lastClickTime = ClickGuard.lastClickTime
        // ClickGuard.lastClickTime is shared, so a click counts against the last accepted click
        // from any listener that uses it. For example, with a last click at 1000 ms, a click at
        // 1400 is dropped and one at 1600 goes through.
        if (elapsedRealtime - lastClickTime in (0L..500L)) {
            return
        }
        // The time is recorded before acting, so a second tap during the dismiss is dropped as
        // well.
        ClickGuard.lastClickTime = elapsedRealtime
        this.fragment.nonClientDialog?.dismiss()
        this.fragment.getState().accept(SettingsEvent.OpenIdentificationVerificationDialog)
    }
}
