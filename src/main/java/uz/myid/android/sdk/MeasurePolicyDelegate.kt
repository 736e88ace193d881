/*
 * Wraps a measurable so that measuring yields a fixed-size node sized by one intrinsic value; the
 * axis and the choice of min or max are fixed at construction. Intrinsic queries and parent data
 * pass straight through.
 */
package uz.myid.android.sdk

class MeasurePolicyDelegate(
    private val measurable: IntrinsicMeasurable,
    private val intrinsicMinMax: Extremum,
    private val intrinsicDimension: Dimension
) : ClockProvider {

    override fun getParentData(): Any? = measurable.getParentData()

    override fun minIntrinsicWidth(height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    override fun measure(constraints: Long): MeasuredPlaceable {

        // Width case: the intrinsic width is queried with the maximum height. The height takes
        // that maximum when it is bounded, else 32767, so a bounded max height of 200 yields a
        // node of that intrinsic width by 200.
        return if (this.intrinsicDimension == Dimension.Width) {
            val width = if (this.intrinsicMinMax == Extremum.Max) {
                this.maxIntrinsicWidth(LayoutConstraints.getMaxHeight(constraints))
            } else {
                this.minIntrinsicWidth(LayoutConstraints.getMaxHeight(constraints))
            }
            val height = if (LayoutConstraints.hasBoundedHeight(constraints)) {
                LayoutConstraints.getMaxHeight(constraints)
            } else {
                32767
            }
            FixedSizeNode(width, height)

        } else {
            // The height case mirrors this: the intrinsic height goes into the local named width,
            // and the maximum width, or 32767, is passed first to FixedSizeNode.
            val width = if (this.intrinsicMinMax == Extremum.Max) {
                this.maxIntrinsicHeight(LayoutConstraints.getMaxWidth(constraints))
            } else {
                this.minIntrinsicHeight(LayoutConstraints.getMaxWidth(constraints))
            }
            val height = if (LayoutConstraints.hasBoundedWidth(constraints)) {
                LayoutConstraints.getMaxWidth(constraints)
            } else {
                32767
            }
            FixedSizeNode(height, width)
        }
    }
}
