package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class DebouncedClickListener11(
    private val action: (PaymentGroupItem) -> Unit,
    private val item: PaymentGroupItem,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // Ignore clicks that come within 500 ms of the previous accepted one
        if (now - ClickGuard.lastClickTime in 0L..500L) return
        ClickGuard.lastClickTime = now
        action(item)
    }
}
