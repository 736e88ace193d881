package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes a click on only when at least half a second has passed since the
 * last one it accepted, so a double tap runs the action once.
 */
class SafeClickListener(
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 501L) return
        lastClickTime = now
        onSafeClick(view)
    }
}
