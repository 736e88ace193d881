/*
 * Forwards BackToAmirsoyMain to the owner fragment's view model on click, dropping clicks that
 * follow the last accepted one too closely.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener4(
    val owner: VoucherDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val debounced = now - ClickGuard.lastClickTime

        // Gaps of 0 to 500 ms are dropped; a negative gap passes through.
        if (debounced in 0..500) {
            return
        }
        ClickGuard.lastClickTime = now

        owner.getViewModel().accept(ScreenEvent15.BackToAmirsoyMain)
    }
}
