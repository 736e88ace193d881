/*
 * Runs a fling as a decay animation, feeding each frame's change in position into a scroll, and
 * returns the velocity left when the fling ends.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlin.math.abs

class FlingCoroutine(
    private val initialVelocity: Float,
    private val behavior: DefaultFlingBehavior,
    private val scrollScope: ScrollScope
) : suspend (CoroutineScope) -> Float {
    override suspend fun invoke(scope: CoroutineScope): Float {
        // A velocity of 1 or less in either direction skips the animation and is returned
        // unchanged.
        return if (abs(initialVelocity) > 1f) {
            var velocityLeft = initialVelocity
            var lastValue = 0f
            val animationState =
              AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
              )
            try {
                animationState.animateDecay(behavior.a) {
                    // The animation value is the total distance since the fling began, so each
                    // frame's delta is the difference from the previous frame's value.
                    val delta = value - lastValue
                    val consumed = scrollScope.scrollBy(delta)
                    lastValue = value
                    velocityLeft = velocity
                    // The scroll target no longer takes the whole delta, so the fling stops.
                    if (abs(delta - consumed) > 0.5f) {
                        cancelAnimation()
                    }
                }
            } catch (exception: CancellationException) {
                // If the coroutine is cancelled mid-fling, the velocity at that moment is read
                // from the animation state.
                velocityLeft = animationState.velocity
            }
            velocityLeft
        } else initialVelocity
    }
}
