package uz.myid.android.sdk

import kotlinx.coroutines.delay

// Waits about one frame (16 ms) and then reports the current time in nanoseconds
private suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
    // A fixed delay, not tied to the display's real frame timing.
    delay(16L)

    return onFrame(System.nanoTime())
}
