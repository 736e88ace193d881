package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    val onClickAction: () -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff = currentTime - lastClickTime
        // Ignore clicks that come too soon after the last accepted one
        if (0 <= timeDiff && timeDiff < 501L) return
        lastClickTime = currentTime
        onClickAction()
    }
}
