/*
 * Runs the card's cancelIconClickListener on click, dropping clicks that come too soon.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.cell.card.MyCard

class DebouncedCardClickListener (
    private val card: MyCard
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // Drops a click 0 to 500 ms after the last accepted one in ClickGuard, e.g. 1000 then
        // 1400.
        if (elapsed in 0L..500L) return
        ClickGuard.lastClickTime = now
        card.cancelIconClickListener()
    }
}
