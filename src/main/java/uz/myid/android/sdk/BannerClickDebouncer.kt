/*
 * Turns a click into a call of the banner's click listener, but drops clicks that come too soon
 * after the last one accepted.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.banner.Banner

class BannerClickDebouncer(private val banner: Banner) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime: Long = SystemClock.elapsedRealtime()
        // ClickGuard.lastClickTime is read and written through ClickGuard itself, so every
        // BannerClickDebouncer instance shares one window.
        val elapsedTime: Long = currentClickTime - ClickGuard.lastClickTime

        // To prevent frequent clicks
        if (elapsedTime !in 0..500) {
            // The time is stored only for accepted clicks. With the last accepted click at 1000
            // ms, a click at 1300 (300) is dropped and one at 1600 (600) fires. A negative gap
            // also fires.
            ClickGuard.lastClickTime = currentClickTime
            banner.bannerClickListener?.invoke()
        }
    }
}
