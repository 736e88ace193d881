/*
 * Turns a click into ActionClicked on the main fragment's store, unless it follows the last
 * accepted click too closely.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener7(
    private val fragment: AmirsoyMainFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // Clicks closer than 501 ms to the previous one are ignored.
        if (elapsed < 0L || elapsed >= 501L) {
            ClickGuard.lastClickTime = now
            fragment.store.accept(AmirsoyMainIntent.ActionClicked)
        }
    }
}
