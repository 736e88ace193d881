/*
 * Holds four ripple alpha values, one each for the dragged, focused, hovered and pressed states.
 */
package uz.myid.android.sdk

data class RippleAlpha(
    val draggedAlpha: Float,
    val focusedAlpha: Float,
    val hoveredAlpha: Float,
    val pressedAlpha: Float
)
