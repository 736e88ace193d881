/*
 * Debounces taps using ClickGuard.lastClickTime. A click counts only if the gap since the last
 * accepted click is over 500 ms or negative, and then OpenSelectDateScreenEvent goes to the host's
 * view model.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener6(
    private val host: AmirsoyReplenishVoucherFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that come within 500 ms of the last accepted one
        if ((now - ClickGuard.lastClickTime) !in 0L..500L) {
            // This is set only on accepted clicks, so ignored taps do not extend the window. With
            // a last accepted time of 1000, a tap at 1400 is ignored and a tap at 1600 becomes the
            // new mark.
            ClickGuard.lastClickTime = now
            val argIndex = AmirsoyReplenishVoucherFragment.DEFAULT_INDEX
            host.viewModel.accept(NavigationEvent8.OpenSelectDateScreenEvent)
        }
    }
}
