/*
 * Runs a decay animation from zero at the given start velocity and passes each frame's change in
 * value to scrollBy. It stops early once the scroll target no longer takes the movement, and it
 * returns the velocity at the point where the animation ended.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.MotionDurationScale
import kotlinx.coroutines.withContext
import kotlin.math.abs

internal class AnchoredFlingBehavior(var flingDecay: DecayAnimationSpec<Float>) : FlingBehavior {

    /**
     * The scale factor is fixed at 1, so the decay plays at normal speed whatever duration scale
     * the calling context would supply.
     */
    private val motionDurationScale: MotionDurationScale = object : MotionDurationScale {
        override val scaleFactor: Float get() = 1f
    }

    override suspend fun ScrollScope.performFling(
        initialVelocity: Float,
    ): Float = withContext(motionDurationScale) {
        var velocity = initialVelocity
        var previousValue = 0f
        AnimationState(initialValue = 0f, initialVelocity = initialVelocity).animateDecay(flingDecay) {
            val delta = value - previousValue
            val consumed = scrollBy(delta)

            // If more than half a pixel of a step goes unused, the animation is cancelled. For
            // example, a delta of 10 with 4 consumed leaves 6, which stops it.
            if (abs(delta - consumed) > 0.5f) {
                cancelAnimation()
            }

            previousValue = value
            velocity = this.velocity
        }
        // After a cancel this holds the last frame's velocity, not zero.
        velocity
    }
}
