/*
 * Toggles whether installments are hidden on the home screen, saves the new flag and logs an
 * analytics event.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class InstallmentHideClickListener(val owner: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickGuard.lastClickTime
        // A negative elapsed time, such as a lastClickTime later than now, also lets the click
        // through. An elapsed time of 500 ms is rejected and 501 ms passes.
        if (0L > elapsed || elapsed >= 501L) {
            ClickGuard.lastClickTime = elapsedRealtime
            val fragment = owner

            val next = !fragment.hideInvoices.get()
            // The preference is written before hideInvoices is updated, and both get the same
            // negated value.
            fragment.homeViewModel.preferences.edit().putBoolean("pref_hide_installment", next).apply()
            fragment.hideInvoices.set(next)
            fragment.logEvent("home_installments_hide")
        }
    }
}
