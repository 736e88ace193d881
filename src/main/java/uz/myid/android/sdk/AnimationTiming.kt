/*
 * Holds enter and exit animation durations in milliseconds, and each defaults to 150.
 */
package uz.myid.android.sdk

internal class AnimationTiming(
    val enterDurationMs: Long = 150L,
    val exitDurationMs: Long = 150L
)
