/*
 * Text field helpers. One underlines the selected range of transformed text. The other finds the
 * on-screen rectangle at the selection end and reports it to the platform input, but only while
 * the given session is still the current one.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

object TextSelectionUtils {

    fun withSelection(
        selection: Long,
        transformedText: TransformedTextHolder
    ): TransformedTextHolder {
        val offsetMapping = transformedText.offsetMapping

        // the range holds its start in the high and its end in the low 32 bits
        val start = offsetMapping.mapOffset((selection shr 32).toInt())
        val end = offsetMapping.mapOffset((selection and 0xffffffffL).toInt())
        // Ordering handles a backwards selection: a mapped start of 5 and end of 2 underline from
        // 2 to 5, and equal ends give an empty range.
        val min = minOf(start, end)
        val max = maxOf(start, end)

        val builder = AnnotatedString.Builder(transformedText.text)
        builder.addStyle(
            SpanStyle(textDecoration = TextDecorationType.Underline),
            min,
            max
        )
        val annotatedString = builder.toAnnotatedString()

        // The offset mapping is passed on as it is, so only the styling differs from the input.
        return TransformedTextHolder(
            annotatedString,
            offsetMapping
        )
    }

    fun updateSelectionHandle(
        textFieldValue: TextFieldValueHolder,
        textDelegate: TextContainer,
        textLayoutResult: TextLayoutResult,
        onSelectionChange: LayoutCoordinates,
        dragPosition: InputSession,
        fromStart: Boolean,
        offsetMapping: OffsetMapper
    ) {
        if (!fromStart) {
            // no need to update the selection.
            return
        }

        // The selection end is mapped into transformed text offsets before bounds are looked up.
        val offset = offsetMapping.mapOffset(TextRangeValue.end(textFieldValue.selection))
        // An offset inside the text uses its own bounds, and an offset at or past the end uses the
        // previous character; for example, length 4 and offset 4 use the bounds of 3. Empty text
        // gets a rect one unit wide at the origin, with its bottom taken from the low 32 bits of
        // the packed size from measureSampleText.
        val currentSelectionRect =
            if (offset < textLayoutResult.layoutInput.text.text.length) {
                textLayoutResult.boundsAt(offset)
            } else {
                if (offset != 0) {
                    textLayoutResult.boundsAt(offset - 1)
                } else {
                    val measuredSize =
                        TextMeasureKt.measureSampleText(textDelegate.style, textDelegate.density, textDelegate.fontResolver)
                    ClampRect(
                        0f,
                        0f,
                        1f,
                        (measuredSize and 0xffffffffL).toInt().toFloat()
                    )
                }
            }

        // The rect's top-left moves from layout coordinates to root coordinates, and its width and
        // height are kept.
        val newSelection =
            onSelectionChange.toRootOffset(AmountFormatter.offsetOf(currentSelectionRect.left, currentSelectionRect.top))

        val newHandlePosition = SelectionHandleInfo.rectOf(
            AmountFormatter.offsetOf(PackedOffset.x(newSelection), PackedOffset.y(newSelection)),
            InstallmentCardDetailsMapper.sizeOf(currentSelectionRect.width(), currentSelectionRect.height())
        )

        // The rect is sent only when this session is still the service's current one, so a
        // replaced session reports nothing.
        if (dragPosition.service.currentSession.get() == dragPosition) {

            dragPosition.platformInput.notifyFocusedRect(newHandlePosition)
        }
    }
}
