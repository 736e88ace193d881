/*
 * A placeable that reserves a width-by-height measured size but draws nothing when placed.
 */
package uz.myid.android.sdk

class InvisibleSpacerNode(width: Int, height: Int) : MeasuredPlaceable() {

    init {
        // Width and height are packed into one value before being set as the measured size.
        val combinedSize = SizeUtils.combineInts(width, height)
        setMeasuredSize(combinedSize)
    }

    // Nothing is drawn.
    override fun placeAt(position: Long, zIndex: Float, layer: ((FloatParamSink) -> Unit)?) {
    }

    /**
     * Returns Int.MIN_VALUE for every measurable.
     */
    override fun count(measurable: IntrinsicMeasurable): Int = Int.MIN_VALUE
}
