package uz.myid.android.sdk

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The app's countdown helper as the code dialogs' timers call it. */
object r60 {
    /** Counts down from [count] to 0, one number each [period]. */
    fun C(count: Int, period: Duration): Flow<Int> = flow {
        for (left in count downTo 0) {
            emit(left)
            if (left > 0) delay(period)
        }
    }
}
