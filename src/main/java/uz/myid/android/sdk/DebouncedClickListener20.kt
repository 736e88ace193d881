/*
 * Click listener that runs its action only when more than 500 ms of uptime has passed since the
 * same view's previous click.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

class DebouncedClickListener20(
    private val onClickAction: () -> Unit
) : View.OnClickListener {

    private companion object {
        const val CLICK_DELAY_MS = 500
    }

    private val lastClickTimes = WeakHashMap<View, Long>()

    override fun onClick(v: View) {
        val lastClickTime = lastClickTimes[v]
        val currentTime = SystemClock.uptimeMillis()
        // Recorded even for suppressed clicks, so tapping every 300 ms keeps being ignored after
        // the first tap.
        lastClickTimes[v] = currentTime

        if (lastClickTime == null || (currentTime - lastClickTime) > CLICK_DELAY_MS) {
            onClickAction.invoke()
        }
    }
}
