/*
 * Holds mutable transform, opacity, elevation, corner and start-time values for one animated
 * element, starting fully transparent at unit scale.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.AnimationConstants

/** Parameters for the animation state. */
class AnimationState {
        var translateX: Float = 0f
        var translateY: Float = 0f
        var rotation: Float = 0f
        var alpha: Float = 0f
        var elevation: Float = 0f
        var scaleX: Float = 1f
        var scaleY: Float = 1f
        var cornerRadius: Float = 8f
        var startTime: Long = AnimationConstants.UnspecifiedTime
    }
