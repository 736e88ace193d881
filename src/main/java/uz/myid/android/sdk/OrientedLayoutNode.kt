/*
 * Layout node that measures one child under constraints loosened per orientation, then places it
 * at an offset chosen by measureBlock. For Vertical the incoming minimum width is kept and the
 * minimum height drops to 0; Horizontal mirrors this. With fillCrossAxis set, the maximum height
 * (Vertical) or width (Horizontal) becomes unbounded. The node's own size is the child's size
 * clamped to the incoming constraints. Intrinsic queries are delegated to ComposeNodeUpdater.
 */
package uz.myid.android.sdk

class OrientedLayoutNode : androidx.compose.ui.d.c(), MeasureNode {
    /**
     * Must be assigned before the first measure. It receives the leftover width and height packed
     * together, plus the layout direction, and returns the packed placement offset.
     */
    lateinit var measureBlock: (PackedSize, TextDirection3) -> PackedPoint
    /**
     * Must be assigned before measure; only Vertical and Horizontal are tested, and any other
     * value takes the else branches.
     */
    lateinit var orientation: ScrollDirection
    /**
     * When set, lifts the maximum on the axis named by orientation to Int.MAX_VALUE, letting the
     * child exceed the incoming bound.
     */
    var fillCrossAxis = false

    override fun minIntrinsicWidth(scope: LayoutDirectionProvider, measurable: Fd2, i: Int): Int =
        ComposeNodeUpdater.intrinsicMinWidth(this, scope, measurable, i)

    override fun maxIntrinsicWidth(scope: LayoutDirectionProvider, measurable: Fd2, i: Int): Int =
        ComposeNodeUpdater.intrinsicMaxWidth(this, scope, measurable, i)

    override fun minIntrinsicHeight(scope: LayoutDirectionProvider, measurable: Fd2, i: Int): Int =
        ComposeNodeUpdater.intrinsicMinHeight(this, scope, measurable, i)

    override fun maxIntrinsicHeight(scope: LayoutDirectionProvider, measurable: Fd2, i: Int): Int =
        ComposeNodeUpdater.intrinsicMaxHeight(this, scope, measurable, i)

    override fun measure(scope: cK2, measurable: ClockProvider, constraints: Long): CanvasMeasure {
        val placeable = measurable.measure(
            NullChecks.createConstraints(
                minWidth = if (orientation == ScrollDirection.Vertical) ConstraintsUtils.minWidth(constraints) else 0,
                maxWidth = if (orientation == ScrollDirection.Vertical || !fillCrossAxis) {
                    ConstraintsUtils.maxWidth(constraints)
                } else {
                    Int.MAX_VALUE
                },
                minHeight = if (orientation == ScrollDirection.Horizontal) {
                    ConstraintsUtils.minHeight(constraints)
                } else {
                    0
                },
                maxHeight = if (orientation == ScrollDirection.Horizontal || !fillCrossAxis) {
                    ConstraintsUtils.maxHeight(constraints)
                } else {
                    Int.MAX_VALUE
                }
            )
        )
        // Clamping keeps the node inside its constraints even when the child measured larger. For
        // example, with a max width of 300 and a child width of 500, the width becomes 300 and the
        // leftover passed below is -200.
        val width = placeable.width.coerceIn(ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints))
        val height = placeable.height.coerceIn(ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints))
        return scope.layout(width, height) {
            // The leftover can be negative, as in the example above, so measureBlock has to handle
            // an oversized child.
            val x = measureBlock(
                SdkUtils2.combineInts(width - placeable.width, height - placeable.height),
                scope.layoutDirection
            )
            placeRelativeOffset(
                placeable,
                x.packed
            )
        }
    }
}
