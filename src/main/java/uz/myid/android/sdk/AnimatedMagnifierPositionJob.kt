/*
 * Makes a magnifier's Animatable follow an offset held in Compose State. snapshotFlow reads the
 * state through MagnifierPositionReader and emits again when it changes, and
 * MagnifierPositionCollector moves the Animatable to each new offset. A change in y between two
 * specified offsets is animated, and every other change snaps.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MagnifierPositionReader(
    private val positionState: State<Offset>
) : () -> Offset {
    override fun invoke(): Offset {
        return positionState.value
    }
}

class MagnifierPositionCollector(
    private val animatable: Animatable<Offset, AnimationVector2D>,
    private val scope: CoroutineScope
) : FlowCollector<Offset> {

    override suspend fun emit(value: Offset) {
        val isTargetValid = value.isSpecified

        val currentVal = animatable.value
        val isCurrentValValid = currentVal.isSpecified

        // A vertical jump between specified positions is animated in its own job; anything else snaps
        if (isCurrentValValid && isTargetValid && currentVal.y != value.y) {
            // Launching keeps emit from waiting for the animation, so collection continues, and a
            // later animateTo or snapTo on the same Animatable interrupts it.
            scope.launch {
                animatable.animateTo(value)
            }
        } else {
            // For example, current (10,20) to target (40,20) snaps because y is unchanged.
            animatable.snapTo(value)
        }
    }
}

suspend fun CoroutineScope.AnimatedMagnifierPositionJob(
    positionState: State<Offset>,
    animatable: Animatable<Offset, AnimationVector2D>
) {
    val positionReader = MagnifierPositionReader(positionState)
    val collector = MagnifierPositionCollector(animatable, this@AnimatedMagnifierPositionJob)

    snapshotFlow(positionReader).collect(collector)
}
