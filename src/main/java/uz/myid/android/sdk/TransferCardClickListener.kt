/*
 * Handles taps on the card's transfer button, ignoring rapid repeat taps.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.anormobile.retail.R

class TransferCardClickListener(private val host: CardDetailsFragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val delta = now - ClickGuard.lastClickTime
        // Taps within 500 ms of the last accepted tap are ignored: last 1000, now 1400 is ignored,
        // and now 1501 goes through.
        if (delta >= 0 && delta < 501) return
        // The timestamp is stored in the shared ClickGuard, so the wait applies to every listener
        // that reads it.
        ClickGuard.lastClickTime = now

        val fragment = host
        fragment.provideStore().dispatch(CardButtonClickEvent(fragment.getString(R.string.transfer)))
        fragment.getMainViewModel().logEvent("home_cards_card_transfer")
        fragment.getCardsBigViewModel().onTransferClick()
    }
}
