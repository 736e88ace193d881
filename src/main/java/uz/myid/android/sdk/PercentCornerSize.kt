/*
 * Corner size given as a percent of the shape's shorter side; construction rejects percents
 * outside 0 to 100.
 */
package uz.myid.android.sdk

internal data class PercentCornerSize(val percent: Float) : CornerSize {
    init {
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * For example, 25 percent on a 200 by 100 shape gives 0.25 × 100 = 25.
     */
    override fun toPx(shape: Size, density: Density): Float = percent / 100f * shape.minDimension

    override fun toString(): String = "CornerSize(size = $percent%)"
}
