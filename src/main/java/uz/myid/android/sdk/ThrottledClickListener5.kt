/*
 * Forwards a click to the store as MainIntent.Click unless it follows the last accepted click too
 * closely.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class ThrottledClickListener5(val presenter: ServiceMainFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // E.g. last 1000, now 1400: dropped; now 1600: sent and stored.
        val diff = now - ClickGuard.lastClickTime
        // ignore clicks within 500 ms of the previous accepted one
        if (diff in 0L..500L) return

        ClickGuard.lastClickTime = now
        presenter.store.accept(MainIntent.Click)
    }
}
