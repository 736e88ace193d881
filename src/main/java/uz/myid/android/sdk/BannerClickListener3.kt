/*
 * Forwards a banner tap to the adapter's onBannerClick callback, but drops taps that come too soon
 * after the last accepted one, whose time is kept in ClickDebounce.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.feature.payments.data.model.item.banners.BannerItemModel

internal class BannerClickListener3(private val host: BannerAdapter3, private val banner: BannerItemModel)
    : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val dt = now - ClickDebounce.lastClickTime
        // Example: last accepted at 1000 ms, a tap at 1400 gives dt 400 and is dropped, while a
        // tap at 1501 passes; a negative dt also passes.
        if(dt < 0 || dt >= 501) {
            ClickDebounce.lastClickTime = now
            host.onBannerClick.invoke(banner)
        }
    }
}
