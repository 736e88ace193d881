package uz.myid.android.sdk

/**
 * Scale factor applied around a transform origin, with the animation spec that drives it.
 */
data class ScaleSpec(
    val scale: Float,
    val transformOrigin: TransformPivot,
    val animationSpec: FiniteAnimation<Float>
) {
    /**
     * Prints the name as "Scale" instead of the class name.
     */
    override fun toString(): String =
        "Scale(scale=$scale, transformOrigin=$transformOrigin, animationSpec=$animationSpec)"
}
