/*
 * Returns a copy of the timer state with its timer value reset to zero.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import uz.myid.android.sdk.LoadingTimerState

internal object ClearStateUpdater : Function1<LoadingTimerState, LoadingTimerState> {
    override fun invoke(state: LoadingTimerState) = state.copy(timerValue = 0)
}
