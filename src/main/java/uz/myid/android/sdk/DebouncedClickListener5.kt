/*
 * Passes a card click to its default callback only if enough time has gone by since the last
 * accepted click.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.cell.card.MyCard

internal class DebouncedClickListener5(private val card: MyCard) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // The previous time is kept on DebouncedClick rather than on this instance, so every
        // instance reads the same value.
        val elapsed = now - DebouncedClick.lastClickTime
        // Ignores clicks that follow the previous one within 500 ms
        if (0L > elapsed || elapsed >= 501L) {
            // Only accepted clicks reset the timer.
            DebouncedClick.lastClickTime = now
            card.defaultCallback(Unit)
        }
    }
}
