/*
 * Passes a click on a payment item to the callback, but drops any click that comes within 500 ms
 * of the last accepted one.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

internal class DebouncedClickListener18(
    private val callback: ClickCallback,
    private val paymentItem: PaymentGroupItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // With the last click at 1000 ms, a click at 1400 gives 400 and is dropped; at 1501 it
        // gives 501 and goes through.
        if (now - lastClickTime in 0L until 501L)
            return
        lastClickTime = now
        callback.action(paymentItem)
    }
}
