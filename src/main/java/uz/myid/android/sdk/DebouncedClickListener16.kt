/*
 * Passes a click on a payment group view to the holder's handler with its item. Clicks within 500
 * ms of the last accepted one are dropped.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class DebouncedClickListener16(
    private val holder: ClickHolder,
    private val item: PaymentGroupItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        val diff = now - lastClickTime
        // Accepted at 1000 ms, a click at 1400 gives diff 400 and is dropped. A negative diff is
        // accepted.
        if (diff in 0..500) return
        lastClickTime = now
        // The handler must take a PaymentGroupItem, or the cast throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (holder.handler as (PaymentGroupItem) -> Unit).invoke(item)
    }
}
