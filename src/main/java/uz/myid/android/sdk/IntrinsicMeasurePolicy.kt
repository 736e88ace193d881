/*
 * Wraps an IntrinsicMeasurable and forwards its intrinsic queries unchanged. measure does not
 * measure the wrapped node. It returns an InvisibleSpacerNode sized from one of the node's
 * intrinsics: verticalMode picks the side, and horizontalMode picks max or min. The other side
 * takes the constraint's max.
 */
package uz.myid.android.sdk

class IntrinsicMeasurePolicy(
    val intrinsicsOwner: IntrinsicMeasurable,
    val horizontalMode: IntrinsicMinMax,
    val verticalMode: IntrinsicWidthHeight
) : DateAdapter {

    override val parentData: Any?
        get() = intrinsicsOwner.parentData

    override fun minIntrinsicHeight(width: Int): Int = intrinsicsOwner.minIntrinsicHeight(width)

    override fun minIntrinsicWidth(height: Int): Int = intrinsicsOwner.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int): Int = intrinsicsOwner.maxIntrinsicWidth(height)

    override fun measure(constraints: Long): MeasuredPlaceable {
        // 32767 stands in for a side whose constraint is unbounded
        if (verticalMode === IntrinsicWidthHeight.Width) {
            // The intrinsic width is asked for at the constraint's max height. For example, Max
            // mode with maxHeight 200 calls maxIntrinsicWidth(200).
            val w = if (horizontalMode === IntrinsicMinMax.Max) {
                intrinsicsOwner.maxIntrinsicWidth(constraints.maxHeight())
            } else {
                intrinsicsOwner.minIntrinsicWidth(constraints.maxHeight())
            }
            val h = if (constraints.hasBoundedHeight()) constraints.maxHeight() else
                32767
            return InvisibleSpacerNode(w, h)
        }
        // Any verticalMode other than Width lands here, so the height is intrinsic, queried at the
        // max width, and the width comes from the constraints.
        val h = if (horizontalMode === IntrinsicMinMax.Max) {
            intrinsicsOwner.maxIntrinsicHeight(constraints.maxWidth())
        } else {
            intrinsicsOwner.minIntrinsicHeight(constraints.maxWidth())
        }
        val w = if (constraints.hasBoundedWidth()) constraints.maxWidth() else 32767
        return InvisibleSpacerNode(w, h)
    }

    override fun maxIntrinsicHeight(width: Int) = intrinsicsOwner.maxIntrinsicHeight(width)

}
