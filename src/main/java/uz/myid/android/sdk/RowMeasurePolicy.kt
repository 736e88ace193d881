/*
 * Lays out children in one horizontal row for Compose, with width as the main axis and height as
 * the cross axis. horizontalArrangement gives both the gap between children and their horizontal
 * offsets. verticalAlignment places any child whose parent data sets no alignment of its own.
 * measure turns the packed constraints and spacing into plain integers for measuring, and
 * measureFlow places the measured children. The four intrinsic methods estimate sizes without
 * measuring: zero-weight children count as fixed, and weighted ones share the leftover width by
 * weight.
 */
package uz.myid.android.sdk

data class RowMeasurePolicy(
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignment: Alignment.SimpleIntAlignment
) : MeasurePolicy, SideErrorFlowMeasurePolicy {
    override fun createConstraints(mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, isPrioritizing: Boolean): Long =
        RowConstraints.create(mainAxisMin, crossAxisMin, mainAxisMax, isPrioritizing)

    /**
     * Children are sized along their width and across their height, and that height is what the
     * placement code subtracts from the row height.
     */
    override fun Placeable.mainAxisSize() = width

    override fun Placeable.crossAxisSize() = height

    /**
     * The arrangement writes each child's start offset into relativeOffsets from the total width
     * and the child widths. It uses the scope's layout direction, so right-to-left rows can be
     * mirrored.
     */
    override fun placeChildren(mainAxisSize: Int, sizes: IntArray, relativeOffsets: IntArray, measureScope: MeasureScope) {
        with(horizontalArrangement) {
            measureScope.arrange(mainAxisSize, sizes, measureScope.layoutDirection, relativeOffsets)
        }
    }

    /**
     * Places every child inside a layout of the given sizes. Each slot in placeables must be
     * filled by now, because a null one throws on the !! below, and mainAxisPositions needs an
     * entry for each index.
     */
    override fun measureFlow(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult =
        LayoutHelpers.layout(measureScope, mainAxisLayoutSize, crossAxisLayoutSize) { placementScope: Placeable.PlacementScope ->
            placeables.forEachIndexed { index, item ->
                val placeable = item!!
                // The free vertical space is the row height minus the child's height; e.g. a 40 px
                // child in a 100 px row leaves 60 px. The fallback aligns a zero size inside that
                // space, so its result is the child's top offset.
                val crossAxisAlignment = RowColumnHelpers.placeableParentData(placeable)?.crossAxisAlignment
                // Children without their own cross axis alignment fall back to the row's vertical alignment.
                val crossAxisPosition = crossAxisAlignment?.align(
                    crossAxisLayoutSize - placeable.height,
                    LayoutDirection.Ltr,
                    placeable,
                    beforeCrossAxisAlignmentLine
                ) ?: verticalAlignment.align(0, crossAxisLayoutSize - placeable.height)
                Placeable.PlacementScope.place(placementScope, placeable, mainAxisPositions[index], crossAxisPosition)
            }
        }

    /**
     * Unpacks the min and max width and height from the Long constraints and rounds the dp spacing
     * to whole pixels. An empty array with one slot per child is passed along for the placeables.
     */
    override fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult =
        androidx.compose.foundation.layout.b.c(
            this,
            Constraints.minWidth(constraints),
            Constraints.minHeight(constraints),
            Constraints.maxWidth(constraints),
            Constraints.maxHeight(constraints),
            measureScope.roundToPx(horizontalArrangement.spacing),
            measureScope,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            measurables.size
        )

    /**
     * Estimates the narrowest row. Fixed children add their min intrinsic width at this height,
     * and weighted children are scaled to one shared unit width so each still fits its share.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        val spacing = DpConversions.roundToPx(horizontalArrangement.spacing, scope)
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightUnitSize = 0
            var fixedSpace = 0
            var totalWeight = 0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                val size = child.minIntrinsicWidth(height)
                // A negative weight matches neither branch, so that child adds no width at all.
                if (weight == 0f) {
                    fixedSpace += size
                } else if (weight > 0f) {
                    totalWeight += weight
                    // size / weight is the width one unit of weight must have for this child to
                    // fit, and keeping the maximum makes the unit big enough for every weighted
                    // child.
                    maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(size / weight))
                }
            }
            val contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSpace
            // Spacing counts once per gap. E.g. a fixed child of 30, a weight-1 child needing 40
            // and a weight-2 child needing 60 give a unit of max(40, 30) = 40. That makes 40 * 3 +
            // 30 = 150, plus 2 gaps of 8, so 166.
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }

    /**
     * Finds the tallest child in a row of this width by asking each child for its min intrinsic
     * height at the width it would get. Fixed children are sized first, then weighted ones from
     * what is left.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        val spacing = DpConversions.roundToPx(horizontalArrangement.spacing, scope)
        var result = 0
        if (!measurables.isEmpty()) {
            // Gaps are reserved before any child and capped at width; e.g. three children with 8
            // px spacing in a 10 px row reserve 10, not 16.
            var fixedSpace = Math.min((measurables.size - 1) * spacing, width)
            var totalWeight = 0f
            var crossAxisMax = 0
            // Measure children with no weight first.
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight == 0f) {
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - fixedSpace
                    // A fixed child takes its preferred width but never more than remains, so
                    // fixedSpace stays within width and later fixed children may get zero.
                    val mainAxisSize = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    fixedSpace += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.minIntrinsicHeight(mainAxisSize))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }
            // This is the width of one weight unit. It is 0 with no weighted children and
            // unbounded in an unbounded row. Otherwise it is the leftover width over the total
            // weight; e.g. width 300, fixed 100 and weights 1 and 3 give round(200 / 4) = 50, so
            // those children get 50 and 150.
            val weightUnitSpace = if (totalWeight == 0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - fixedSpace, 0) / totalWeight)
            }
            // Weighted children share the remaining width in proportion to their weights.
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight > 0f) {
                    // An unbounded unit is passed on as Int.MAX_VALUE instead of being multiplied
                    // by the weight.
                    crossAxisMax = Math.max(
                        crossAxisMax,
                        child.minIntrinsicHeight(
                            if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE
                        )
                    )
                }
            }
            result = crossAxisMax
        }
        return result
    }

    /**
     * Splits the width exactly as minIntrinsicHeight does but asks each child for its max
     * intrinsic height, giving the row's preferred height at this width.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int {
        val spacing = DpConversions.roundToPx(horizontalArrangement.spacing, scope)
        var result = 0
        if (!measurables.isEmpty()) {
            var fixedSpace = Math.min((measurables.size - 1) * spacing, width)
            var totalWeight = 0f
            var crossAxisMax = 0
            // Measure children with no weight first.
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight == 0f) {
                    val remaining = if (width == Int.MAX_VALUE) Int.MAX_VALUE else width - fixedSpace
                    val mainAxisSize = Math.min(child.maxIntrinsicWidth(Int.MAX_VALUE), remaining)
                    fixedSpace += mainAxisSize
                    crossAxisMax = Math.max(crossAxisMax, child.maxIntrinsicHeight(mainAxisSize))
                } else if (weight > 0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace = if (totalWeight == 0f) {
                0
            } else if (width == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(width - fixedSpace, 0) / totalWeight)
            }
            // Weighted children share the remaining width in proportion to their weights.
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                if (weight > 0f) {
                    crossAxisMax = Math.max(
                        crossAxisMax,
                        child.maxIntrinsicHeight(
                            if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE
                        )
                    )
                }
            }
            result = crossAxisMax
        }
        return result
    }

    /**
     * Works like minIntrinsicWidth, but with each child's max intrinsic width at this height, so
     * the same unit scaling and spacing give the row's preferred width.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int {
        val spacing = DpConversions.roundToPx(horizontalArrangement.spacing, scope)
        var result = 0
        if (!measurables.isEmpty()) {
            var maxWeightUnitSize = 0
            var fixedSpace = 0
            var totalWeight = 0f
            for (index in 0 until measurables.size) {
                val child = measurables[index]
                val weight = RowColumnHelpers.weightOf(RowColumnHelpers.parentDataOf(child))
                val size = child.maxIntrinsicWidth(height)
                if (weight == 0f) {
                    fixedSpace += size
                } else if (weight > 0f) {
                    totalWeight += weight
                    maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(size / weight))
                }
            }
            val contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSpace
            result = (measurables.size - 1) * spacing + contentSize
        }
        return result
    }
}
