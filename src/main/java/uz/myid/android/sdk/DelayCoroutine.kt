package uz.myid.android.sdk

import kotlinx.coroutines.delay

// Suspends for one second; the received value is ignored.
public class DelayCoroutine : suspend (Long) -> Unit {
    /**
     * The delay is fixed at one second whatever value is passed.
     */
    override suspend fun invoke(p1: Long) {
        delay(1000)
    }
}
