package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

/**
 * A View.OnClickListener that debounces clicks to prevent multiple rapid clicks
 * and opens the requisites option on an accepted click.
 * @param presenter The screen that receives the selected option
 */
internal class DebouncedClickListener3(
    private val presenter: WalletsBigFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicks within 500 ms of the last accepted one are ignored.
        val currentTime = SystemClock.elapsedRealtime()
        // Outside 0..500 also covers a negative difference, so a stored time later than now still
        // lets the click through.
        if (currentTime - ClickGuard.lastClickTime !in 0..500) {
            ClickGuard.lastClickTime = currentTime
            presenter.onOptionSelected(WalletOptionsBottomSheet.WalletOption.OPTION_REQUISITE)
        }
    }
}
