/*
 * Advances a float animation each frame from its velocity spec, stores the new value, velocity and
 * frame time, and passes the value change to onStep.
 */
package uz.myid.android.sdk

internal class FloatAnimationLambda(
    val state: FloatAnimatable,
    val step: Float,
    val onStep: Function1<Float, Unit>
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        // The first frame replaces the MIN_VALUE sentinel with its own time, so its elapsed time
        // is zero.
        if (state.lastFrameTime == Long.MIN_VALUE) {
            state.lastFrameTime = p1
        }
        var targetValue = FloatVector(state.value)
        // Step 0 jumps to the full duration; otherwise elapsed time is divided by step, e.g. 32 at
        // step 2 plays 16.
        var playTime: Long = if (step == 0f) {
            state.velocityState.durationNanos(
                FloatVector(state.value),
                FloatAnimatable.ZeroVelocity,
                state.velocity
            )
        } else {
            MathHelpers.roundToLong((p1 - state.lastFrameTime) / step)
        }
        val newValue = state.velocityState.valueAt(
            playTime,
            targetValue,
            FloatAnimatable.ZeroVelocity,
            state.velocity
        ).value
        // Old minus new: moving from 10 to 7 reports 3.
        val deltaValue = state.value - newValue
        state.velocity =
            state.velocityState.velocityAt(
                playTime,
                targetValue,
                FloatAnimatable.ZeroVelocity,
                state.velocity
            )
        state.value = newValue
        state.lastFrameTime = p1
        onStep.invoke(deltaValue)
    }
}
