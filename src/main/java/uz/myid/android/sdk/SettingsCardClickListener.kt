/*
 * Opens card settings from the card details screen. It sends a settings button event to the
 * fragment's store and logs "home_cards_card_settings" first. Clicks are throttled through the
 * shared ClickGuard timestamp.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.anormobile.retail.R

class SettingsCardClickListener(
    val fragment: CardDetailsFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val sinceLastClick = now - ClickGuard.lastClickTime
        // Ignores clicks that follow the previous one within 500 ms
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            // Only accepted clicks reset the timer. For example, clicks at 1000, 1400 and 1501 ms:
            // the 1400 one is ignored and 1501 passes.
            ClickGuard.lastClickTime = now
            CardDetailsFragment.provideStore(fragment).accept(
                CardButtonClickEvent(fragment.getString(R.string.settings)),
            )
            fragment.mainViewModel.logEvent("home_cards_card_settings")
            fragment.cardsBigViewModel.openCardSettings()
        }
    }
}
