/*
 * Runs one loop that sets the shared progress to 1 and then to 0 every 500 ms. It cancels any loop
 * already running and stores the new job in the shared pending slot, returning whether that store
 * succeeded.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CursorSnapToVisible(private val cursorState: SharedProgressState) {

    suspend fun CoroutineScope.snapToVisibleAndAnimate(): Boolean {

        val prevRequest = cursorState.pendingCall.getAndSet(null)

        val newRequest = launch {
            // Waits for the old loop to stop first, so two loops never write progress at the same
            // time.
            prevRequest?.cancelAndJoin()

            try {
                while (true) {
                    cursorState.progress.value = 1f
                    delay(500)
                    cursorState.progress.value = 0f
                    delay(500)
                }
            } finally {
                // Also runs when the loop is cancelled, so progress is left at 0.
                cursorState.progress.value = 0f
            }
        }

        while (true) {
            when {
                // If another job fills the slot first, the new loop is cancelled and false is
                // returned.
                cursorState.pendingCall.compareAndSet(null, newRequest) -> return true
                else -> if (cursorState.pendingCall.get() != null) {
                    newRequest.cancel()
                    return false
                }
            }
        }
    }
}
