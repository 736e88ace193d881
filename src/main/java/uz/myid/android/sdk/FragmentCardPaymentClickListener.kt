/*
 * Handles a tap on the card payment button. It drops taps that come too soon after the last
 * accepted one. It then dispatches a click event with the payment label, logs an analytics event
 * and forwards the click to the cards view model.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.anormobile.retail.R

class FragmentCardPaymentClickListener(
    private val fragment: CardDetailsFragment2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickGuard.lastClickTime
        // Ignore repeated taps within 500 ms of the last accepted one
        if (elapsed in 0L..500L) return
        ClickGuard.lastClickTime = now
        fragment.store.dispatch(
            CardButtonClickEvent(
                button = fragment.getString(R.string.payment)
            )
        )

        fragment.mainViewModel.logEvent("home_cards_card_payment")
        fragment.cardsBigViewModel.onPaymentClick()
    }
}
