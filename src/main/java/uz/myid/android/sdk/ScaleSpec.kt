package uz.myid.android.sdk

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Scale factor applied around a transform origin, with the animation spec that drives it.
 */
data class ScaleSpec(
    val scale: Float,
    val transformOrigin: TransformOrigin,
    val animationSpec: FiniteAnimationSpec<Float>
) {
    /**
     * Prints the name as "Scale" instead of the class name.
     */
    override fun toString(): String =
        "Scale(scale=$scale, transformOrigin=$transformOrigin, animationSpec=$animationSpec)"
}
