/*
 * Layout node that measures its child with extra padding on every side but reports a size smaller
 * by that padding. It places the child at negative offsets, so the child overhangs the node's own
 * bounds.
 */
package uz.myid.android.sdk

class HandwritingPaddingNode(onFocused: (() -> Unit)?) : HandwritingNode(onFocused), MeasuringModifierNode {
    constructor() : this(throw NullPointerException())

    override fun sharesPointerInput(): Boolean = true

    /**
     * All four intrinsic size queries are handed to ComposeNodeUpdater with this node, not derived
     * from measure below.
     */
    override fun minIntrinsicWidth(gd: LayoutDirectionProvider, fd: IntrinsicMeasurable, i: Int): Int =
        ComposeNodeUpdater.minIntrinsicWidth(this, gd, fd, i)
    override fun minIntrinsicHeight(gd: LayoutDirectionProvider, fd: IntrinsicMeasurable, i: Int): Int =
        ComposeNodeUpdater.minIntrinsicHeight(this, gd, fd, i)
    override fun maxIntrinsicWidth(gd: LayoutDirectionProvider, fd: IntrinsicMeasurable, i: Int): Int =
        ComposeNodeUpdater.maxIntrinsicWidth(this, gd, fd, i)
    override fun maxIntrinsicHeight(gd: LayoutDirectionProvider, fd: IntrinsicMeasurable, i: Int): Int =
        ComposeNodeUpdater.maxIntrinsicHeight(this, gd, fd, i)

    override fun measure(
        scope: MeasureScope,
        measurable: ClockProvider,
        constraints: Constraints,
    ): CanvasMeasure {
        val topPadding = scope.toPxInt(androidx.compose.foundation.text.handwriting.a.a_4)
        val horizontalPadding = scope.toPxInt(androidx.compose.foundation.text.handwriting.a.b)
        // Padding applies on both sides, hence it is doubled. For example, 10px horizontal and
        // 20px top padding give totals of 20 and 40, so a child measured at 120x80 yields a 100x40
        // layout with the child placed at (-10, -20).
        val measurePadding = horizontalPadding * 2
        val heightPadding = topPadding * 2
        val inner = measurable.measure(NullChecks.offsetConstraints(measurePadding, heightPadding, constraints))
        val width = inner.width - measurePadding
        val height = inner.height - heightPadding
        return ClassMessages.layout(scope, width, height, HandwritingPlacementBlock(horizontalPadding, topPadding, inner))
    }

    private class HandwritingPlacementBlock(
        private val horizontal: Int,
        private val vertical: Int,
        private val placeable: MeasuredPlaceable,
    ) : ((MeasuredPlaceable.PlacementScope) -> kotlin.Unit) {
        override fun invoke(scope: MeasuredPlaceable.PlacementScope) {
            // Shifting up and left by one side's padding spreads the child's overhang evenly
            // around the reported box.
            MeasuredPlaceable.PlacementScope.place(scope, placeable, -horizontal, -vertical)
        }
    }
}
