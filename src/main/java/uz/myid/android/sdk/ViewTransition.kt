/*
 * ViewTransition builds a CountdownTimer that animates a view over a duration and container size,
 * in either direction, and reports through isActive whether it is active.
 */
package uz.myid.android.sdk

import android.view.View

public interface ViewTransition {

    public val isActive: Boolean

    public fun createTransition(
        view: View,
        isNewView: Boolean,
        animationDuration: Long,
        containerSize: Float,
        startOffset: Float,
        isNormalDirection: Boolean,
        forwardFrameIntervalMillis: DensityScope,
        backwardFrameIntervalMillis: Float,
    ): CountdownTimer
}
