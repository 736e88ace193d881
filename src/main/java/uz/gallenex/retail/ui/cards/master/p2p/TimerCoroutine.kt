package uz.gallenex.retail.ui.cards.master.p2p

import kotlin.time.Duration.Companion.seconds
import uz.myid.android.sdk.r60

/**
 * Counts down to the key's expiry time in one-second steps on the caller's coroutine.
 */
internal suspend fun TimerCoroutine(
    key: MoneySendVerificationVM.Key,
    viewModel: MoneySendVerificationVM
) {
    // Push every tick into the state, then reset the timer value to zero
    r60.C(key.expiredTime, 1.seconds).collect(TimerTickCollector(viewModel))
    // Runs only after the tick flow completes, so cancellation skips this reset and leaves the
    // last tick shown.
    viewModel.updateState(ClearStateUpdater)
}
