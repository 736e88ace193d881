package uz.myid.android.sdk

import kotlin.math.abs

/**
 * Computes, on demand, where the magnifier is centered while a selection handle is dragged.
 * Returns an unspecified offset when there is no drag, no text or no layout, or when the drag
 * has moved more than half the magnifier width past the edge of the line.
 */
internal class TextCursorOffset(val textFieldState: EditorHolder, val selectionState: MutableValue<PackedSize>) : Function0<OffsetApi> {
    override fun invoke(): OffsetApi {
        val selection = selectionState.value.packed
        // Packed offset whose coordinates are both NaN (unspecified).
        var res = 9205357640488583168L
        textFieldState.dragPosition()?.let { cursorRect ->
            val textLayoutResult = textFieldState.layoutState?.input?.text
            if (textLayoutResult != null && textLayoutResult.text.length != 0) {
                val handle = textFieldState.draggingHandle.value
                if (handle != null) {
                    val offset = when (handle) {
                        // The selection is packed with its start in the high 32 bits and its end
                        // in the low 32 bits. The cursor and start handles both read the start.
                        HandleType.Cursor, HandleType.SelectionStart -> textFieldState.currentValue().selection shr 32
                        HandleType.SelectionEnd -> textFieldState.currentValue().selection and 0xffffffffL
                    }.toInt()
                    val textLayoutInput = textFieldState.layoutState?.layoutProxy()
                    val currentText = textFieldState.layoutState?.input?.text
                    if (textLayoutInput != null && currentText != null) {
                        val offsetForPosition =
                            textFieldState.offsetMapping.toTransformed(offset)
                                .coerceIn(0, currentText.text.length)
                        val dragX = OffsetApi.xOf(textLayoutInput.toInnerCoordinates(cursorRect.packed))
                        val layoutResult = textLayoutInput.result
                        val line = layoutResult.lineForOffset(offsetForPosition)
                        val start = layoutResult.lineLeft(line)
                        val end = layoutResult.lineRight(line)
                        // The drag x is clamped to the line's horizontal extent, taken in either
                        // order. For example, a line spanning 10..200 with a drag at 250 gives
                        // 200.
                        val cursorX = dragX.coerceIn(minOf(start, end), maxOf(start, end))

                        // Hide the magnifier once the drag is more than half its width past the line's edge.
                        if (selection == 0L || !(abs(dragX - cursorX) > (selection shr 32).toInt() / 2)) {
                            val paragraphs = layoutResult.paragraphs
                            val lineTop = paragraphs.lineTop(line)
                            // The y coordinate is the vertical middle of the line. For example,
                            // top 40 and bottom 80 give 60.
                            res = packOffset(cursorX, (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop)
                        }
                    }
                }
            }
        }

        return OffsetApi(res)
    }
}
