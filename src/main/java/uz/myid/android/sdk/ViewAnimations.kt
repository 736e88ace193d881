package uz.myid.android.sdk

import android.view.View

/** Shows [view] and fades it in from transparent over [duration] milliseconds. */
fun fadeIn(duration: Long, view: View) {
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(duration).start()
}
