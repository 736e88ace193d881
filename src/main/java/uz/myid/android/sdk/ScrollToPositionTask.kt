/*
 * Smooth-scrolls the fragment's list to a target position. It waits 500 ms first unless the target
 * is above the current position; a scroll exception is logged, not rethrown.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

class ScrollToPositionTask(val currentPosition: Int, val targetPosition: Int, val fragment: AttoControlFragment) {

    suspend fun scrollToPosition() {
        if (currentPosition <= targetPosition) {
            delay(500L)
        }
        try {
            fragment.binding.recyclerView.smoothScrollToPosition(targetPosition)
        } catch (e: Exception) {
            AppLogger.composite.logErrorThrowable(e)
        }
    }
}
