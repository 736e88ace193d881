package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedClickListener8(val owner: MerchantMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // ClickGuard.lastClickTime is shared, so a click on any guarded view blocks the others for
        // the window.
        val diff = now - ClickGuard.lastClickTime
        // Ignore clicks that come within 500 ms of the previous one
        if (diff in 0L..500L) return
        ClickGuard.lastClickTime = now
        owner.store.accept(MainScreenIntent.ButtonClick)
    }
}
