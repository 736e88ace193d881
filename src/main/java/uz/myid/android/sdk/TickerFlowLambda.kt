package uz.myid.android.sdk

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

// Counts down from count to 0, waiting one period before each emitted value, while the coroutine stays active
private fun tickerFlowLoop(count: Int, period: Duration): suspend FlowCollector<Int>.() -> Unit = {
    var nextForCount = count
    check(nextForCount > 0) { "count must be greater than 0" }
    while (coroutineContext.isActive && nextForCount >= 0) {
        // With count 3 this emits 3, 2, 1, 0, so count + 1 values, each after its own delay;
        // cancellation is checked before each wait.
        delay(period)
        emit(nextForCount)
        nextForCount -= 1
    }
}

/** A countdown from [count] to 0, one value each [period] (the OTP screens' resend timer). */
fun timerFlow(count: Int, period: Duration): Flow<Int> = flow(tickerFlowLoop(count, period))
