/*
 * Counts down once per second and reports each tick, then the end, to the owning holder.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class CountdownCollector(
        private val owner: ScopeHolder3,
        private val countdown: Long
) {

    /**
     * With countdown 3, onCountdownTick gets 3 at once, then 2, 1 and 0, each after a one-second
     * delay.
     */
    suspend fun collectCountdown() {
        // Ticks from countdown down to 0.
        val countdownFlow = (countdown - 1 downTo 0L).asFlow()
            .onEach { delay(1000) }
            .onStart { emit(countdown) }
            .conflate()

        // onCompletion also runs when collection is cancelled or fails, so the finish callback
        // does not prove 0 was reached.
        flow { emitAll(countdownFlow) }
            .onCompletion { owner.onCountdownFinished() }
            .collect { owner.onCountdownTick(it) }
    }
}
