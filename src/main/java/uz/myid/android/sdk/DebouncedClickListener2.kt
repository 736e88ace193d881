/*
 * Click listener that logs a refuse event and navigates the precheck fragment back, dropping
 * repeated taps that arrive too quickly.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment

class DebouncedClickListener2(val fragment: PrecheckFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The elapsed-realtime clock keeps counting through wall-clock changes, so the gap stays
        // accurate.
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that come within 500 ms after the previous accepted one
        if (now - lastClickTime in 0L..500L) return
        // Only accepted clicks move the timestamp, so a burst of taps is measured from its first
        // tap.
        lastClickTime = now
        AppContainer.getContainer().analytics().logEvent(MoneysendRefuseClickEvent())
        fragment.navigateBack()
    }
}
