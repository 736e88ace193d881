/*
 * Passes each view click on to the card's addCardClickListener. Clicks that come within
 * CLICK_INTERVAL milliseconds of the last accepted click are dropped.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.cell.card.MyCard

class CardClickListener(
    val card: MyCard,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Example: if the last click was accepted at 1000 ms, a click at 1300 gives 300 and is
        // dropped, while a click at 1501 gives 501 and goes through.
        val timeDiff = currentTime - lastClickTime
        // Ignore clicks that come too soon after the last accepted one
        if (0 <= timeDiff && timeDiff < CLICK_INTERVAL) return
        lastClickTime = currentTime
        card.addCardClickListener()
    }

    companion object {
        const val CLICK_INTERVAL = 501L
    }
}
