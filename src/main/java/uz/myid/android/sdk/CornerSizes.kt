/*
 * Factories for CornerSizeSet. Default rounds every corner by 50 percent, all gives one dp size to
 * every corner, and of sets each corner separately.
 */
package uz.myid.android.sdk

object CornerSizes {

    private val percent = PercentCornerSize(50)

    val Default: CornerSizeSet = CornerSizeSet(
        topLeft = percent,
        topRight = percent,
        bottomRight = percent,
        bottomLeft = percent
    )

    fun all(size: Float): CornerSizeSet {
        val corner = DpCornerSize(size)
        return CornerSizeSet(
            topLeft = corner,
            topRight = corner,
            bottomRight = corner,
            bottomLeft = corner
        )
    }

    /**
     * Start and end map directly to left and right, with no layout-direction check, and an omitted
     * corner is 0 dp. For example, of(topStart = 8f) rounds only the top-left corner.
     */
    fun of(
        topStart: Float = 0f,
        topEnd: Float = 0f,
        bottomEnd: Float = 0f,
        bottomStart: Float = 0f
    ): CornerSizeSet {
        return CornerSizeSet(
            topLeft = DpCornerSize(topStart),
            topRight = DpCornerSize(topEnd),
            bottomRight = DpCornerSize(bottomEnd),
            bottomLeft = DpCornerSize(bottomStart)
        )
    }
}
