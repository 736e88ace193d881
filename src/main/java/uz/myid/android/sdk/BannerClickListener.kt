/*
 * Forwards banner clicks to the banner's close-button listener, but drops clicks that come within
 * 501 ms of the last accepted click.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.banner.Banner

class BannerClickListener(val banner: Banner) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val delta = now - ClickGuard.lastClickTime
        // ClickGuard.lastClickTime is shared, so with a last click at 1000 a click at 1400 (delta
        // 400) is ignored, and a negative delta is accepted.
        if (0L > delta || delta >= 501L) {
            ClickGuard.lastClickTime = now
            banner.closeButtonClickListener.invoke()
        }
    }
}
