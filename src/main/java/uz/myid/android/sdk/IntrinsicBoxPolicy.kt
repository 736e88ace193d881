/*
 * Implements a box-style measure policy: every child is measured with the incoming constraints l
 * and placed at the origin, and the container takes the largest child size clamped to l. Empty,
 * single-child and multi-child cases are handled separately, and the companion exposes a shared
 * instance.
 */
package uz.myid.android.sdk

import java.util.ArrayList

internal class IntrinsicBoxPolicy(name: String) : ComposeOwner.MeasurePolicy(name) {
    override fun measure(k: MeasureScope, list: List<ClockProvider>, l: Long): CanvasMeasure {
        // With no children, the size is the minimum width and height read from l.
        return if (list.isEmpty()) {
            ClassMessages.layout(k, Constraints.minWidth(l), Constraints.minHeight(l)) { }
        } else if (list.size == 1) {
            val j = list[0].measure(l)
            ClassMessages.layout(
                k,
                NullChecks.constrainWidth(j.width, l),
                NullChecks.constrainHeight(j.height, l)
            ) { it.placeRelativeWithLayer(j, 0, 0) }
        } else {
            val measurables = ArrayList<MeasuredPlaceable>(list.size)
            for (index in 0..<list.size) {
                measurables.add(list[index].measure(l))
            }
            // Width and height maxima are taken independently; for example, children of 40x10 and
            // 20x30 give 40x30 before clamping.
            var measuredWidth = 0
            var measuredHeight = 0
            for (item in measurables) {
                measuredWidth = maxOf(item.width, measuredWidth)
                measuredHeight = maxOf(item.height, measuredHeight)
            }
            return ClassMessages.layout(
                k,
                NullChecks.constrainWidth(measuredWidth, l),
                NullChecks.constrainHeight(measuredHeight, l)
            ) {
                for (i in 0..<measurables.size) {
                    measurables.get(i).let { item ->
                        it.placeRelativeWithLayer(item, 0, 0)
                    }
                }
            }
        }
    }

    companion object {
        val instance = IntrinsicBoxPolicy("Undefined intrinsics block and it is required")
    }
}
