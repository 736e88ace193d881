/*
 * Counts down once per second from timeout to zero, dispatching each tick, then generates codes
 * for the selected card.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

internal suspend fun startQrTimer(
    timeout: Int,
    executor: QrPaymentMainExecutor) {
    var current = timeout
    // Ticks include zero, so timeout 3 sends 3, 2, 1, 0 over about four seconds.
    while (current >= 0) {
        executor.dispatch(ScreenEvent8.TimerTick(current))
        delay(1000L)
        current--
    }
    (executor.state() as QrPaymentMainState).selectedCard?.let { executor.generateCodes(it.id) }
}
