/*
 * Suspends at most once. With child views present it scrolls immediately; with none it waits 500
 * ms and scrolls anyway.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

// RecyclerView hali elementlarni chizmagan boʻlsa, aylantirishdan oldin 500 ms kutadi
class ScrollToPositionDelayed(
    val fragment: CardsBigFragment,
    val position: Int,
) {
    suspend operator fun invoke() {
        if (fragment.getBinding().cardsRecyclerView.childCount > 0) {
            fragment.getBinding().cardsRecyclerView.smoothScrollToPosition(position)
        } else {
            delay(500)
            // The binding is read again after the delay.
            fragment.getBinding().cardsRecyclerView.smoothScrollToPosition(position)
        }
    }
}
