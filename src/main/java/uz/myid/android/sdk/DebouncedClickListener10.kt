/*
 * Click listener that drops repeated taps and otherwise sends the Amirsoy payment-screen event to
 * the fragment's view model.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener10(
    val handler: AmirsoyReplenishVoucherFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        val diff = now - ClickGuard.lastClickTime
        // Taps 0 to 500 ms after the last accepted one are dropped, measured against the shared
        // ClickGuard time; a negative gap passes.
        if (0 <= diff && diff < 501) return
        ClickGuard.lastClickTime = now
        handler.viewModel.accept(OpenAmirsoyPaymentScreenEvent)
    }
}
