/*
 * Sends OnCreateHomeClick to the create-group fragment's view model unless an accepted click came
 * within the last 500 ms.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

class DebouncedEventClickListener(
    private val target: MyHomeCreateGroupFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // Shares ClickGuard.lastClickTime with DebouncedCardClickListener, so a click on either
        // blocks both for 500 ms.
        if (elapsed in 0L..500L) return
        ClickGuard.lastClickTime = now

        val index = MyHomeCreateGroupFragment.INITIAL_INDEX

        target.viewModel.accept(MyHomeEvent.OnCreateHomeClick)
    }
}
