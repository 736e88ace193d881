/*
 * Passes a click's ModelEvent to handler.onEvent unless ClickDebounce.lastClickTime, which all
 * instances share, is too recent.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

/**
 * Пропускает нажатие, если с предыдущего прошло не больше 500 мс.
 */
class ClickDebouncer(
    val handler: EventClickHandler,
    val event: ModelEvent
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val current = now - ClickDebounce.lastClickTime
        // Example: a click at 1000 ms followed by one at 1400 ms gives a gap of 400, so the second
        // is dropped; a negative gap also passes.
        if (0L > current || current >= 501L) {
            ClickDebounce.lastClickTime = now
            handler.onEvent.invoke(event)
        }
    }
}
