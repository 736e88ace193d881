/*
 * Operations over TransformValue objects. interpolate takes its fraction as a TransformValue too,
 * and it may return null.
 */
package uz.myid.android.sdk

/**
 * Updates, combines and creates [TransformValue] instances.
 */
interface ValueTransformer {
    fun update(value: TransformValue)

    fun interpolate(
        startValue: TransformValue,
        stopValue: TransformValue,
        fraction: TransformValue,
    ): TransformValue?

    fun createEmpty(): TransformValue
}
