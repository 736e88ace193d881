/*
 * A modifier node that draws a painter scaled and aligned inside its bounds, and changes the
 * constraints passed to the wrapped content so that it measures to the painter's scaled size.
 * computeScaledSize turns a target size into the painter's source size times the content-scale
 * factor. computeScaledConstraints builds on it for measure and for all four intrinsic queries.
 * draw uses the same scaled size with the alignment offset. The lateinit fields must be assigned
 * before any measure, intrinsic or draw call, since each of those reads them.
 */
package uz.myid.android.sdk

class ContentScaleModifier : androidx.compose.ui.d.c(), DrawNode, MeasureNode {
    lateinit var painter: ImagePainter
    lateinit var alignment: ContentAlignment
    lateinit var contentScale: ContentScaling
    @JvmField
    var alpha: Float = 0f
    @JvmField
    var colorFilter: ImageColorFilter? = null

    /**
     * Returns 0 for an empty target and the target itself when the painter has no intrinsic size.
     * Otherwise it scales the painter's source size by the factor that contentScale gives for the
     * target. For example, a source of 100x50 with a factor of 2 on both axes gives 200x100.
     */
    fun computeScaledSize(size: Long): Long {
        if (SizeUtils.isEmpty(size)) {
            return 0L
        }
        val intrinsicSize = painter.intrinsicSize()
        // Packed NaN size: the painter has no intrinsic size
        if (intrinsicSize == 9205357640488583168L) {
            return size
        }
        val intrinsicWidth = SizeUtils.width(intrinsicSize)
        // A source dimension that is infinite or NaN is replaced by the target's dimension on that
        // axis, so the painter keeps the target's extent there.
        val srcWidth =
            if (intrinsicWidth.isInfinite() || intrinsicWidth.isNaN()) SizeUtils.width(size) else intrinsicWidth
        val intrinsicHeight = SizeUtils.height(intrinsicSize)
        val srcSize = PackedSize.of(
            srcWidth,
            if (intrinsicHeight.isInfinite() || intrinsicHeight.isNaN()) SizeUtils.height(size) else intrinsicHeight
        )
        val scaleFactor = contentScale.computeScaleFactor(srcSize, size)
        var result = size
        val scaleX = ScaleFactorUtils.scaleX(scaleFactor)
        // If either scale component is infinite or NaN, the result stays equal to the unscaled
        // target size.
        if (!scaleX.isInfinite() && !scaleX.isNaN()) {
            val scaleY = ScaleFactorUtils.scaleY(scaleFactor)
            if (!scaleY.isInfinite() && !scaleY.isNaN()) {
                result = SizeScaling.times(srcSize, scaleFactor)
            }
        }
        return result
    }

    /**
     * Returns the constraints unchanged when both width and height are fixed. Otherwise it picks a
     * start size, scales it with computeScaledSize, rounds it and clamps it back into the incoming
     * constraints.
     */
    fun computeScaledConstraints(constraints: Long): Long {
        val hasFixedWidth = ConstraintsUtils.hasFixedWidth(constraints)
        val hasFixedHeight = ConstraintsUtils.hasFixedHeight(constraints)
        if (hasFixedWidth && hasFixedHeight) {
            return constraints
        }
        val hasBoundedSize =
            ConstraintsUtils.hasBoundedWidth(constraints) && ConstraintsUtils.hasBoundedHeight(constraints)
        val intrinsicSize = painter.intrinsicSize()
        if (intrinsicSize == 9205357640488583168L) {
            // With no intrinsic size, bounded constraints are copied from their max width and max
            // height, and unbounded ones pass through untouched.
            if (hasBoundedSize) {
                // The last argument is the default-argument mask of copy
                return ConstraintsUtils.copy(
                    constraints,
                    ConstraintsUtils.maxWidth(constraints),
                    0,
                    ConstraintsUtils.maxHeight(constraints),
                    0,
                    10
                )
            }
            return constraints
        }
        val width: Float
        val height: Float
        // When both axes are bounded and one is fixed, scaling starts from the max bounds.
        // Otherwise each intrinsic dimension is clamped into its min..max range, and an infinite
        // or NaN one falls back to the minimum. For example, an intrinsic width of 300 with min 0
        // and max 200 gives 200.
        if (hasBoundedSize && (hasFixedWidth || hasFixedHeight)) {
            width = ConstraintsUtils.maxWidth(constraints).toFloat()
            height = ConstraintsUtils.maxHeight(constraints).toFloat()
        } else {
            val intrinsicWidth = SizeUtils.width(intrinsicSize)
            val intrinsicHeight = SizeUtils.height(intrinsicSize)
            width = if (!intrinsicWidth.isInfinite() && !intrinsicWidth.isNaN()) {
                intrinsicWidth.coerceIn(
                    ConstraintsUtils.minWidth(constraints).toFloat(),
                    ConstraintsUtils.maxWidth(constraints).toFloat()
                )
            } else {
                ConstraintsUtils.minWidth(constraints).toFloat()
            }
            height = if (!intrinsicHeight.isInfinite() && !intrinsicHeight.isNaN()) {
                intrinsicHeight.coerceIn(
                    ConstraintsUtils.minHeight(constraints).toFloat(),
                    ConstraintsUtils.maxHeight(constraints).toFloat()
                )
            } else {
                ConstraintsUtils.minHeight(constraints).toFloat()
            }
        }
        // The result is rounded and clamped with constrainWidth and constrainHeight, so it never
        // leaves the incoming range.
        val scaledSize = computeScaledSize(PackedSize.of(width, height))
        val scaledWidth = SizeUtils.width(scaledSize)
        val scaledHeight = SizeUtils.height(scaledSize)
        return ConstraintsUtils.copy(
            constraints,
            ConstraintsHelper.constrainWidth(MathUtils.roundToInt(scaledWidth), constraints),
            0,
            ConstraintsHelper.constrainHeight(MathUtils.roundToInt(scaledHeight), constraints),
            0,
            10
        )
    }

    override fun onMeasureResultChanged() {}

    /**
     * With an intrinsic size, it asks the child for its height at the max width that
     * computeScaledConstraints allows for this width. It then returns the larger of that height
     * and the painter height scaled to width by that height. Without an intrinsic size, it passes
     * the query straight to the child. The other three intrinsic methods follow the same pattern.
     */
    override fun minIntrinsicHeight(scope: IntrinsicScope, measurable: IntrinsicSource, width: Int): Int {
        val max: Int
        if (painter.intrinsicSize() != 9205357640488583168L) {
            val layoutHeight = measurable.minIntrinsicHeight(
                ConstraintsUtils.maxWidth(computeScaledConstraints(ConstraintsHelper.constraints(width, 0, 13)))
            )
            max = Math.max(
                MathUtils.roundToInt(
                    SizeUtils.height(computeScaledSize(PackedSize.of(width.toFloat(), layoutHeight.toFloat())))
                ),
                layoutHeight
            )
        } else {
            max = measurable.minIntrinsicHeight(width)
        }
        return max
    }

    override fun maxIntrinsicHeight(scope: IntrinsicScope, measurable: IntrinsicSource, width: Int): Int {
        val max: Int
        if (painter.intrinsicSize() != 9205357640488583168L) {
            val layoutHeight = measurable.maxIntrinsicHeight(
                ConstraintsUtils.maxWidth(computeScaledConstraints(ConstraintsHelper.constraints(width, 0, 13)))
            )
            max = Math.max(
                MathUtils.roundToInt(
                    SizeUtils.height(computeScaledSize(PackedSize.of(width.toFloat(), layoutHeight.toFloat())))
                ),
                layoutHeight
            )
        } else {
            max = measurable.maxIntrinsicHeight(width)
        }
        return max
    }

    /**
     * Same as the height queries with the axes swapped: the child is asked at the max height the
     * scaled constraints allow, and the larger of its width and the scaled painter width is
     * returned.
     */
    override fun minIntrinsicWidth(scope: IntrinsicScope, measurable: IntrinsicSource, height: Int): Int {
        val max: Int
        if (painter.intrinsicSize() != 9205357640488583168L) {
            val layoutWidth = measurable.minIntrinsicWidth(
                ConstraintsUtils.maxHeight(computeScaledConstraints(ConstraintsHelper.constraints(0, height, 7)))
            )
            max = Math.max(
                MathUtils.roundToInt(
                    SizeUtils.width(computeScaledSize(PackedSize.of(layoutWidth.toFloat(), height.toFloat())))
                ),
                layoutWidth
            )
        } else {
            max = measurable.minIntrinsicWidth(height)
        }
        return max
    }

    override fun q1(): Boolean {
        return false
    }

    /**
     * Scales the painter to the draw area and aligns its rounded size within the rounded draw size
     * for the current layout direction. It draws the painter at that offset, then draws the
     * wrapped content on top.
     */
    override fun draw(scope: ContentDrawing) {
        val scaledSize = computeScaledSize(scope.size())
        val alignment = this.alignment
        val srcSize = IntPacking.combineInts(
            MathUtils.roundToInt(SizeUtils.width(scaledSize)),
            MathUtils.roundToInt(SizeUtils.height(scaledSize))
        )
        val drawSize = scope.size()
        val offset = alignment.align(
            srcSize,
            IntPacking.combineInts(
                MathUtils.roundToInt(SizeUtils.width(drawSize)),
                MathUtils.roundToInt(SizeUtils.height(drawSize))
            ),
            scope.layoutDirection
        )
        // The packed offset holds the horizontal value in its upper 32 bits and the vertical value
        // in its lower 32. The toInt on the masked low word keeps its sign.
        val dx = (offset shr 32).toInt().toFloat()
        val dy = (offset and 0xffffffffL).toInt().toFloat()
        scope.drawContext().transform.translate(dx, dy)
        painter.draw(scope, scaledSize, alpha, colorFilter)
        // The translation is undone before drawContent, so the wrapped content is not shifted by
        // the painter's alignment offset.
        scope.drawContext().transform.translate(-dx, -dy)
        scope.drawContent()
    }

    override fun maxIntrinsicWidth(scope: IntrinsicScope, measurable: IntrinsicSource, height: Int): Int {
        val max: Int
        if (painter.intrinsicSize() != 9205357640488583168L) {
            val layoutWidth = measurable.maxIntrinsicWidth(
                ConstraintsUtils.maxHeight(computeScaledConstraints(ConstraintsHelper.constraints(0, height, 7)))
            )
            max = Math.max(
                MathUtils.roundToInt(
                    SizeUtils.width(computeScaledSize(PackedSize.of(layoutWidth.toFloat(), height.toFloat())))
                ),
                layoutWidth
            )
        } else {
            max = measurable.maxIntrinsicWidth(height)
        }
        return max
    }

    /**
     * Measures the child under the scaled constraints, takes the child's own size as this layout's
     * size and places the child at the origin.
     */
    override fun measure(context: MeasureContext, measurable: MeasureTarget, constraints: Long): MeasureOutcome {
        val placeable = measurable.measure(computeScaledConstraints(constraints))
        return LayoutResults.layout(context, placeable.width, placeable.height) { scope: PlaceableContent.PlacementScope ->
            PlaceableContent.PlacementScope.place(scope, placeable, 0, 0)
        }
    }
}
