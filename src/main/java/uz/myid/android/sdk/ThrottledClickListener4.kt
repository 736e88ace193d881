/*
 * Click listener that asks the voucher fragment's view model to go to ticket type and drops clicks
 * that come too soon after the last one.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

internal class ThrottledClickListener4(
    private val presenter: AmirsoyReplenishVoucherFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        val difference = currentTime - ClickGuard.lastClickTime
        // Clicks within 500 ms of the previous one are ignored.
        val shouldThrottle = difference >= 0L && difference < 501L
        if (shouldThrottle) {
            return
        }
        // Only accepted clicks refresh the shared ClickGuard timestamp.
        ClickGuard.lastClickTime = currentTime

        presenter.viewModel.accept(ReplenishNavigationEvent.GoToTicketType)
    }
}
