/*
 * Layout modifier that lets text content be taller than its slot and scrolls it vertically to
 * follow the cursor. It measures the child with unbounded height and reports a height capped at
 * the incoming maximum. During placement it finds the cursor rectangle, updates the scroller with
 * the viewport and content heights, and places the child shifted up by the scroll offset.
 */
package uz.myid.android.sdk

internal data class VerticalScrollLayoutModifier(
    val scrollerPosition: TextScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedTextHolder,
    val textLayoutResultProvider: () -> TextLayoutResultHolder?
) : LayoutModifierElement {
    override fun measure(
        scope: LayoutMeasureScope,
        clockProvider: ClockProvider,
        constraints: Long
    ): CanvasMeasure {
        // Measure the child with an unbounded max height; the other bounds are kept (mask 7).
        val placeable =
            clockProvider.measure(ConstraintsUtils.copy(constraints, 0, 0, 0, Int.MAX_VALUE, 7))
        // The viewport is the smaller of the max height and the content height. For example, a max
        // of 200 with content of 500 gives 200, and content of 120 gives 120.
        val minHeight = ConstraintsUtils.maxHeight(constraints).coerceAtMost(placeable.height)
        return ClassMessages.layout(
            scope, placeable.width, minHeight
        ) {
            val offset = CursorRectHelper.cursorRectInScroller(
                scope = scope, cursorOffset = cursorOffset,
                transformedText = transformedText, layoutResult =
                    textLayoutResultProvider()?.value,
                isRtl = false, width = placeable.width
            )
            // This runs before placement so that the offset read on the next line already reflects
            // the current cursor and sizes.
            scrollerPosition.update(
                Orientation2.Vertical, offset, minHeight, placeable.height
            )
            // A negative y moves the content up by the scroll offset, rounded to whole pixels.
            it.placeRelativeRtl(placeable, 0, Math.round(-scrollerPosition.offsetState.floatValue()))
        }
    }
}
