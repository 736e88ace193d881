/*
 * Holds a float value and runs it toward zero in a suspend loop, dispatching one step per pass
 * through the coroutine context's continuation. animateToZero marks itself active, loops until the
 * value is within 0.01 of zero, then dispatches a reset step for any remainder, and clears its
 * state when it finishes.
 */
package uz.myid.android.sdk

import kotlin.coroutines.coroutineContext

internal class FloatAnimatable(transformer: Transformer2<Float>) {
    var value: Float = 0.0f

    val velocityState: MutableState<FloatVector> = transformer.transform(FloatVectorConverters.converter)

    var slotCode: Long = Long.MIN_VALUE

    var velocity: FloatVector = ZeroVelocity

    var isDecayActive: Boolean = false

    suspend fun animateToZero(
        animFn: (Float) -> Unit,
        vectorConverter: () -> Unit
    ) {
        // A call made while another is still running throws IllegalStateException, so at most one
        // animation runs at a time.
        check(!this.isDecayActive) { "animateToZero called while previous animation is running" }
        // Without a scale element in the context the animation runs unscaled
        val fontScale = coroutineContext[DurationScale.Key]?.scaleFactor ?: 1.0f
        this.isDecayActive = true

        try {
            while (Math.abs(value) >= 0.01f) {
                coroutineContextGetContinuation(coroutineContext)
                    .dispatch(FloatAnimationLambda(this, fontScale, animFn))
                vectorConverter()
                // A scale of 0 ends the loop after one step, whatever the value is then.
                if (fontScale == 0.0f) {
                    break
                }
            }

            if (Math.abs(value) != 0.0f) {
                coroutineContextGetContinuation(coroutineContext)
                    .dispatch(FloatResetCallback(this, animFn))
                vectorConverter()
            }
        } finally {
            this.slotCode = Long.MIN_VALUE
            this.velocity = ZeroVelocity
            this.isDecayActive = false
        }
    }

    companion object {
        val ZeroVelocity = FloatVector(0.0f)
    }
}
