/*
 * Runs a ripple animation in two phases: animate grows radius, alpha and position progress from 0
 * to 1 in parallel, marks hasStarted, then suspends on fadeOutSignal before fading alpha back to
 * 0. The call returns only after the fade-out finishes.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class RippleAnimation(
    var origin: Offset?,
    val radius: Float,
    val bounded: Boolean,
) {
    /**
     * These three animatables run from 0 to 1, so they hold progress fractions, not pixel sizes or
     * positions.
     */
    val radiusAnim = Animatable(0f)
    val alphaAnim = Animatable(0f)
    val positionAnim = Animatable(0f)
    var startRadius: Float? = null
    var endRadius: Float? = null
    var targetOffset: Offset? = null
    private val fadeOutSignal = CompletableDeferred<Unit>(null)

    private val hasStarted = mutableStateOf(false)
    private val hasFinished = mutableStateOf(false)

    suspend fun animate() {
        // fade in
        coroutineScope {
            launch { radiusAnim.animateTo(1f) }
            launch { alphaAnim.animateTo(1f) }
            launch { positionAnim.animateTo(1f) }
        }
        hasStarted.value = true
        // Suspends until fadeOutSignal is completed or the coroutine is cancelled.
        fadeOutSignal.await()
        // fade out
        coroutineScope {
            launch { alphaAnim.animateTo(0f) }
        }
    }
}
