/*
 * Suspends while the state layer's animatable runs to targetAlpha with the given animation spec,
 * and resumes when that animation finishes.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.AnimationSpec

class RippleInteractionContinuation(
    private val stateLayer: StateLayer,
    private val targetAlpha: Float,
    private val animationSpec: AnimationSpec<Float>
) {
    suspend fun run() {
        stateLayer.animatable.animateTo(
            targetAlpha,
            animationSpec = animationSpec
        )
    }
}
