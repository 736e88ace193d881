package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

/**
 * Кастомный лисенер клика, позволяющий накладывать ограничения на частоту нажатий.
 */
class ThrottledClickListener3(private val presenter: MyHomeCreateGroupFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // Uses elapsedRealtime, so changes to the wall clock do not affect throttling.
        val elapsed = now - ClickGuard.lastClickTime
        // Повторные нажатия в течение 500 мс игнорируются.
        if (elapsed !in 0L..500L) {
            // The time is stored only on accepted clicks, so ignored taps do not extend the
            // window.
            ClickGuard.lastClickTime = now
            presenter.viewModel.accept(MyHomeEvent.OnAddPaymentClick)
        }
    }
}
