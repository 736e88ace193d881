/*
 * For each paragraph slice it receives, clamps the slice's index range to the packed range and has
 * the paragraph write its character boxes into the shared float array at the shared cursor. It
 * then shifts those boxes down by a running height. The cursor and the height offset are mutable
 * refs shared across calls. Each slice is therefore placed after the boxes already written and
 * offset by the summed heights of the slices passed before it.
 */
package uz.myid.android.sdk

class FillAreaUpdater(
    private val packedSize: Long,
    private val points: FloatArray,
    private val cursor: BooleanRef2,
    private val heightOffset: FloatRef2,
) : Function1<ParagraphSlice, Unit> {
    override fun invoke(slice: ParagraphSlice) {
        // Start is the larger of the slice start and the range minimum, and end is the smaller of
        // the slice end and the range maximum. Both are converted to paragraph-local indices
        // before packing.
        val x = Analytics.packRange(
            positionX = slice.localIndex(
                if (slice.startIndex > CounterConstants.rangeMin(packedSize)) slice.startIndex else CounterConstants.rangeMin(packedSize)
            ),
            positionY = slice.localIndex(
                if (slice.endIndex >= CounterConstants.rangeMax(packedSize)) CounterConstants.rangeMax(packedSize) else slice.endIndex
            )
        )

        slice.paragraph.fillBoxes(x, points, cursor.value)

        // four floats per character box
        val stepCount = CounterConstants.rangeLength(x) * 4
        val endIndex = cursor.value + stepCount
        var idx = cursor.value
        // Only the second and fourth float of each four-float box receive the offset.
        while (idx < endIndex) {
            points[idx + 1] += heightOffset.value
            points[idx + 3] += heightOffset.value
            idx += 4
        }
        // Moving the cursor past the boxes just written makes the next slice append after them.
        cursor.value = endIndex

        heightOffset.value += slice.paragraph.height
    }
}
