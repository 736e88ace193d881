package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

/**
 * Click listener for [MainFragment] that ignores taps arriving within 500 ms of the last
 * accepted one; the time of the last accepted tap is shared through [ClickGuard].
 */
class DebouncedClickListener12(
    val host: MainFragment,
) : View.OnClickListener {

    /**
     * The last click time lives in ClickGuard, so taps are throttled across every listener that
     * shares it, not just this one.
     */
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // A negative gap is let through, so a clock value older than the current one does not
        // block clicks.
        if (elapsed in 0L..500L) return
        ClickGuard.lastClickTime = now
        // Accepted taps only send the ButtonClick intent to the store.
        host.store.accept(MainIntent.ButtonClick)
    }
}
