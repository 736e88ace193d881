/*
 * Frame loop that runs while its scope is active and skips paused frames. It sets the start time,
 * then passes the elapsed nanoseconds, divided by the duration scale, to onFrame.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.math.roundToLong

private suspend fun CoroutineScope.animateLoop(state: ComposeState<Any?>) {
    val scale = coroutineContext.durationScale
    while (isActive) {
        withFrameNanos { frameTime ->
            if (state.isPaused()) return@withFrameNanos
            val timeAnimator = state.startTime
            // Long.MIN_VALUE means no start yet, so the first unpaused frame becomes time zero and
            // marks the state running.
            if (timeAnimator.get() == Long.MIN_VALUE) {
                timeAnimator.set(frameTime)
                state.runningState.isRunning.setValue(true)
            }
            var frameTimeAdjusted = frameTime - timeAnimator.get()
            // A scale of 0 is not divided by, so elapsed time stays raw and onFrame gets true.
            // With scale 2, 4,000,000 ns becomes 2,000,000.
            if (scale != 0f) {
                frameTimeAdjusted = (frameTimeAdjusted / scale.toDouble()).roundToLong()
            }
            if (state.timeSource == null) {
                state.playTime.set(frameTimeAdjusted)
            }
            state.onFrame(frameTimeAdjusted, scale == 0f)
        }
    }
}
