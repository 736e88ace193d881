/*
 * Holds the state of one running value animation. The current value and the running flag are
 * observable state created through FragmentViewModels.createState and read through Compose
 * delegates, so they are read-only here. Velocity, play time and the last frame time are plain
 * mutable fields.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.getValue

class ValueAnimation<T, V : ValueVector>(
    initialValue: T,
    val typeConverter: ValueConverter<T, V>,
    initialVelocity: V,
    initialPlayTimeNanos: Long,
    val targetValue: T,
    val delayNanos: Long,
    val onCancel: () -> Unit,
) {
    val value: T by FragmentViewModels.createState(
        initialValue,
        policy = NullPolicy,
    )

    var velocity: V = initialVelocity.copy()
    var playTimeNanos: Long = initialPlayTimeNanos
    var lastFrameTimeNanos = Long.MIN_VALUE

    val isRunning: Boolean by FragmentViewModels.createState(
        true,
        policy = NullPolicy,
    )
}
