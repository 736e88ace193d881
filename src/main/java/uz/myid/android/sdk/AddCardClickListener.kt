/*
 * Ignores a tap if it comes within 500 ms of the last accepted one, using the timestamp kept on
 * ClickGuard. Otherwise it logs an analytics event and pushes AddCardFragment through the owning
 * activity's fragment manager.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

// Opens the add-card screen; clicks within 500 ms of the previous one are ignored.
internal class AddCardClickListener(
    val owner: CardDetailsFragment2
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        val delta = currentTime - ClickGuard.lastClickTime
        // A negative delta also falls outside the range, so it counts as valid; e.g. with the last
        // accepted tap at 1000 and the current one at 1300, the delta is 300 and the tap is
        // ignored.
        val isClickValid = delta !in 0..500

        if (isClickValid) {
            // The timestamp only moves on accepted taps, so taps every 200 ms from time 0 are
            // accepted at 0 and 600, and those at 200 and 400 are ignored.
            ClickGuard.lastClickTime = currentTime

            owner.getMainViewModel().logEvent("home_cards_add_card")

            val fragmentManager = owner.requireActivity().supportFragmentManager
            fragmentManager.openFragment(AddCardFragment(), true, true)
        }
    }
}
