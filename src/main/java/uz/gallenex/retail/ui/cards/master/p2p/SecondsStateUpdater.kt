/*
 * Returns a copy of the timer state whose timer value is the seconds count fixed at construction.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import uz.myid.android.sdk.LoadingTimerState

internal class SecondsStateUpdater(
    private val secondsLeft: Int
) : Function1<LoadingTimerState, LoadingTimerState> {
    override fun invoke(state: LoadingTimerState) = state.copy(timerValue = secondsLeft)
}
