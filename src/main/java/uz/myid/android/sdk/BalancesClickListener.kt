package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.anormobile.retail.R

/** Opens the chosen card's balances sheet (a multi-currency card's balance in each currency). */
class BalancesClickListener(private val fragment: CardDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the previous accepted one are dropped, as on the other actions.
        val now = SystemClock.elapsedRealtime()
        if (now - ClickGuard.lastClickTime in 0L..500L) return
        ClickGuard.lastClickTime = now
        fragment.provideStore().dispatch(CardButtonClickEvent(fragment.getString(R.string.cdf_balances)))
        fragment.mainViewModel.logEvent("home_cards_card_balances")
        fragment.cardsBigViewModel.onBalancesClick()
    }
}
