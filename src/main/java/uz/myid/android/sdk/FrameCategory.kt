/*
 * Value holder pairing a frame with its center coordinates.
 */
package uz.myid.android.sdk

data class FrameCategory(
    val frame: FrameData,
    val centerX: Double,
    val centerY: Double
)
