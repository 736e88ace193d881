/*
 * Handles a card's cross-conversion tap: drops repeat taps, opens the conversion screen, then
 * sends a click event.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.legacy.card.api.base.Currency
import uz.anormobile.retail.R

class CrossConversionClickListener(
    private val fragment: CardDetailsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ignore a click that comes within 500 ms of the previous one
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickGuard.lastClickTime
        // E.g. last click at 10000 ms, this one at 10300: the gap of 300 is in range, so nothing
        // happens and the timestamp stays.
        if (elapsed in 0L..500L) return
        ClickGuard.lastClickTime = elapsedRealtime

        val card = fragment.getCardsBigViewModel().selectedCard
        // No selected card, or a UZS card, opens the fragment without a card; any other card is
        // mapped and passed in.
        fragment.requireActivity().supportFragmentManager.openFragment(
            card
                ?.takeIf { it.currencyCode != Currency.UZS.code }
                ?.let(fragment.oldCardMapper::mapCard)
                ?.let { CrossConversionFragment.newInstance(it) }
                ?: CrossConversionFragment(),
            true,
            true,
        )
        CardDetailsFragment.provideStore(fragment).send(
            CardButtonClickEvent(
                fragment.getString(R.string.cross_convertion),
            ),
        )
    }
}
