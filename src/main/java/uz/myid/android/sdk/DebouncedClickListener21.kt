/*
 * Forwards clicks to the review screen's view model as Clicked events, dropping clicks that come
 * too soon after the last accepted one.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

internal class DebouncedClickListener21(
    val target: InstallmentReviewStageFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // An elapsed time of 0 to 500 ms is ignored, so clicks at 1000 and 1300 ms keep only the
        // first; a negative elapsed time falls outside the range and passes.
        if ((0L..500L).contains(elapsed)) {
            return
        }
        ClickGuard.lastClickTime = now
        target.viewModel.accept(InstallmentReviewEvent.Clicked)
    }
}
