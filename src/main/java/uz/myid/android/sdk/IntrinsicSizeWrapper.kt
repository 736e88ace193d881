/*
 * Makes a measurable report a fixed size on one axis, taken from its min or max intrinsic size as
 * chosen by minMax and widthHeight. Intrinsic queries and parent data pass straight through.
 */
package uz.myid.android.sdk

class IntrinsicSizeWrapper(
    val measurable: IntrinsicMeasurable,
    val minMax: IntrinsicSize,
    val widthHeight: Dimension2
) : ClockProvider {

    override fun parentData(): Any? = measurable.parentData()

    override fun measure(constraints: Long): MeasuredPlaceable =
        if (widthHeight == Dimension2.Width) {
            val width = if (minMax == IntrinsicSize.Max) measurable.maxIntrinsicWidth(ConstraintValues.maxHeight(constraints)) else measurable.minIntrinsicWidth(ConstraintValues.maxHeight(constraints))
            // For example, Width with Max and a bounded max height of 100 gives a width of
            // maxIntrinsicWidth(100) and a height of 100, while an unbounded height gives 32767.
            FixedSizePlaceable(width, if (ConstraintValues.hasBoundedHeight(constraints)) ConstraintValues.maxHeight(constraints) else 32767)
        } else {
            val height = if (minMax == IntrinsicSize.Max) measurable.maxIntrinsicHeight(ConstraintValues.maxWidth(constraints)) else measurable.minIntrinsicHeight(ConstraintValues.maxWidth(constraints))
            // Height mirrors this: the intrinsic height is found at the max width, which also
            // becomes the width, or 32767 when the width is unbounded.
            FixedSizePlaceable(if (ConstraintValues.hasBoundedWidth(constraints)) ConstraintValues.maxWidth(constraints) else 32767, height)
        }

    override fun maxIntrinsicWidth(height: Int) = measurable.maxIntrinsicWidth(height)

    override fun minIntrinsicWidth(height: Int) = measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicHeight(width: Int) = measurable.maxIntrinsicHeight(width)

    override fun minIntrinsicHeight(width: Int) = measurable.minIntrinsicHeight(width)
}
