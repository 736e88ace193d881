/*
 * Lays out children in a box, sizing it from the constraints and the largest child and placing
 * each child at the given alignment. In a single pass, children that do not match the parent size
 * are measured first and fix the box size. Children that match the parent size are then measured
 * to exactly that size. Placement runs inside the layout block through BoxHelper.placeChild.
 * Intrinsic sizes go to IntrinsicDefaults.
 */
package uz.myid.android.sdk

import kotlin.math.max

/**
 * Two policies with the same alignment and propagateMinConstraints flag are equal, so either can
 * stand in for the other.
 */
class BoxMeasurePolicy(
    val alignment: ContentAlignment,
    val propagateMinConstraints: Boolean
) : ContentMeasurePolicy {
    override fun MeasureContext.measure(
        measurables: List<MeasurableNode>,
        constraints: Long
    ): MeasureOutcome = if (measurables.isEmpty()) {
        LayoutSupport.layout(this, ConstraintsOps.minWidth(constraints), ConstraintsOps.minHeight(constraints)) {}
    } else {
        // When propagateMinConstraints is false, children get a minimum of 0, so they can be
        // smaller than the box and are then positioned by alignment inside it.
        val contentConstraints =
            if (propagateMinConstraints) {
                constraints
            } else {
                ConstraintsOps.copy(constraints, minWidth = 0, minHeight = 0)
            }
        // A single child takes a shorter path that needs no placeables array.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxChildData = measurable.parentData() as? BoxChildParams
            val width: Int
            val height: Int
            val placeable: PlaceableNode
            // A child that matches the parent size does not affect the box size. The box takes the
            // minimum constraints, and the child is measured at exactly that size. For example,
            // minimum constraints of 100x50 give a 100x50 child in a 100x50 box.
            if (boxChildData?.matchesParentSize == true) {
                width = ConstraintsOps.minWidth(constraints)
                height = ConstraintsOps.minHeight(constraints)
                val fixedWidth = ConstraintsOps.minWidth(constraints)
                val fixedHeight = ConstraintsOps.minHeight(constraints)
                // Throws before measuring if either fixed size is negative.
                if (fixedWidth < 0 || fixedHeight < 0) {
                    ConstraintsSupport.throwIllegalArgument("width($fixedWidth) and height($fixedHeight) must be >= 0")
                }
                placeable =
                    measurable.measure(
                        ConstraintsSupport.createConstraints(fixedWidth, fixedWidth, fixedHeight, fixedHeight)
                    )
            } else {
                placeable = measurable.measure(contentConstraints)
                // The box grows to the child but never shrinks below the minimum constraints. For
                // example, a minimum of 0x60 and a 80x40 child give an 80x60 box.
                width = max(ConstraintsOps.minWidth(constraints), placeable.width)
                height = max(ConstraintsOps.minHeight(constraints), placeable.height)
            }
            LayoutSupport.layout(this, width, height) { placer ->
                BoxHelper.placeChild(placer, placeable, measurable, layoutDirection, width, height, alignment)
            }
        } else {
            // One slot per child, in the same order as measurables, so placement can pair slot i
            // with measurables[i].
            val placeables = arrayOfNulls<PlaceableNode>(measurables.size)
            // First measure aligned children.
            var hasMatchParentSizeChildren = false
            // Starting from the minimum constraints keeps the box at least that large even when
            // every child is smaller.
            var boxWidth = ConstraintsOps.minWidth(constraints)
            var boxHeight = ConstraintsOps.minHeight(constraints)
            for (i in measurables.indices) {
                val measurable = measurables[i]
                val boxChildData = measurable.parentData() as? BoxChildParams
                // Children that match the parent size are skipped here because their size depends
                // on the final box size.
                if (boxChildData?.matchesParentSize == true) {
                    hasMatchParentSizeChildren = true
                } else {
                    val placeable =
                        measurable.measure(contentConstraints)
                    placeables[i] = placeable
                    boxWidth = max(boxWidth, placeable.width)
                    boxHeight = max(boxHeight, placeable.height)
                }
            }

            // Now measure matchParentSize children.
            if (hasMatchParentSizeChildren) {
                // An unbounded size gives a minimum of 0.
                val matchParentSizeConstraints = ConstraintsSupport.constraintsOf(
                    if (boxWidth != Int.MAX_VALUE) boxWidth else 0,
                    boxWidth,
                    if (boxHeight != Int.MAX_VALUE) boxHeight else 0,
                    boxHeight
                )
                // Second pass, run only after boxWidth and boxHeight are final. For example,
                // children of 80x40 and 120x30 give a 120x40 box, and each matching child is then
                // measured at exactly 120x40.
                for (i in measurables.indices) {
                    val measurable = measurables[i]
                    val boxChildData = measurable.parentData() as? BoxChildParams
                    if (boxChildData?.matchesParentSize == true) {
                        placeables[i] = measurable.measure(matchParentSizeConstraints)
                    }
                }
            }
            // The two passes together fill every slot, because each child is either a matching
            // child or not.
            LayoutSupport.layout(this, boxWidth, boxHeight) { placer ->
                for (i in placeables.indices) {
                    // The cast does not fail, since both passes together have filled every index.
                    val placeable = placeables[i] as PlaceableNode
                    val measurable = measurables[i]
                    BoxHelper.placeChild(placer, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
                }
            }
        }
    }

    /**
     * All four intrinsic measurements pass this policy and the scope to IntrinsicDefaults rather
     * than computing anything here.
     */
    override fun IntrinsicScope.minIntrinsicWidth(
        measurables: List<*>,
        height: Int
    ): Int =
        IntrinsicDefaults.minIntrinsicWidth(this@BoxMeasurePolicy, this, measurables, height)

    override fun IntrinsicScope.maxIntrinsicWidth(
        measurables: List<*>,
        height: Int
    ): Int =
        IntrinsicDefaults.maxIntrinsicWidth(this@BoxMeasurePolicy, this, measurables, height)

    override fun IntrinsicScope.minIntrinsicHeight(
        measurables: List<*>,
        width: Int
    ): Int =
        IntrinsicDefaults.minIntrinsicHeight(this@BoxMeasurePolicy, this, measurables, width)

    override fun IntrinsicScope.maxIntrinsicHeight(
        measurables: List<*>,
        width: Int
    ): Int =
        IntrinsicDefaults.maxIntrinsicHeight(this@BoxMeasurePolicy, this, measurables, width)

    /**
     * Equality checks only the two constructor properties, matching hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxMeasurePolicy) return false

        if (alignment != other.alignment) return false
        if (propagateMinConstraints != other.propagateMinConstraints) return false

        return true
    }

    /**
     * Combines the two property hashes with the usual multiply-by-31 step, so equal policies hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + propagateMinConstraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxMeasurePolicy(alignment=$alignment, propagateMinConstraints=$propagateMinConstraints)"
    }
}
