/*
 * Click listener that asks the host's view model to retry loading tariffs. It drops clicks that
 * come within 500 ms of the last accepted click, using the timestamp shared in ClickGuard.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class ThrottledClickListener2(
    private val host: TariffsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A negative diff, when the stored time is later than now, falls outside the ignored
        // range, so that click is accepted.
        val diff = now - ClickGuard.lastClickTime

        // Ignore clicks that follow the previous one within 500 ms
        if (diff in 0L until 501L) return

        ClickGuard.lastClickTime = now

        host.viewModel.accept(NavigationEvent8.RetryLoadTariffsEvent)
    }
}
