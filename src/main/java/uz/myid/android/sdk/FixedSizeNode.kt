package uz.myid.android.sdk

/**
 * Placeable with a fixed measured size that reports no alignment line positions
 * and places nothing.
 */
class FixedSizeNode(
    width: Int,
    height: Int
) : MeasuredPlaceable() {

    init {
        // Width and height are packed into a single value that IntSize then wraps.
        setMeasuredSize(IntSize(combineInts(width, height)))
    }


    override fun alignmentLinePosition(
        alignmentLine: AlignmentLineKey
    ): Int = Int.MIN_VALUE


    override fun placeAt(
        position: Long,
        zIndex: Float,
        layerBlock: ((FloatParamSink) -> Unit)?
    ) = Unit
}
