/*
 * Builds an Android CursorAnchorInfo for the active input connection from the current text field
 * state and hands it to the session. Callers must set the selection, offset mapping, text layout
 * and both bound rectangles before calling updateCursorAnchorInfo, and the boolean flags choose
 * which parts of the report get filled. Each call reuses one builder, one Matrix and one value
 * array: the array goes to onMatrixUpdate, then to the host's transform, and is then copied into
 * the Matrix that the builder receives. Once the report has been sent, dirty is cleared.
 */
package uz.myid.android.sdk

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import androidx.compose.ui.text.TextLayoutResult

@SerialConstructor
internal class CursorAnchorInfoUpdater(
    private val matrixHost: Transformer5,
    session: InputConnectionControllerImpl
) {
    private val session: InputConnectionController = session

    /**
     * Cleared at the end of every completed update; an update skipped for an inactive session
     * leaves it unchanged.
     */
    var dirty = false

    var selection: TextFieldValueHolder? = null

    var offsetMapping: OffsetMapper? = null

    var textLayout: TextLayoutResult? = null

    var visibleBounds: ClampRect? = null

    var handleBounds: ClampRect? = null

    /**
     * Gates the visible-character step, which runs only on API 34 or later; the editor bounds step
     * is gated by includeBounds instead.
     */
    var includeEditorBounds = false

    var includeBounds = false

    var hasSelection = false

    /**
     * When true and a non-empty composition exists, the composing text and one bounds entry per
     * composed character are added.
     */
    var showComposition = false

    /**
     * When true and the selection start is non-negative, the insertion marker is reported at the
     * selection start.
     */
    var showInsertionMarker = false

    fun updateCursorAnchorInfo() {
        // An inactive session gets no report, and dirty keeps its value.
        val inactive = !session.isActive()
        if (inactive) return

        // The array is not reset here, so each call starts from whatever values the previous call
        // left in it.
        val matrixValues = matrixValues
        onMatrixUpdate(FloatArrayHolder(matrixValues))
        matrixHost.transform(matrixValues)

        val transformMatrix = matrix
        transformMatrix.copyMatrixValues(matrixValues)

        // Each of these throws NullPointerException if it was never set.
        val selection = selection!!
        val offsetMapping = offsetMapping!!
        val textLayoutResult = textLayout!!
        val visibleBounds = visibleBounds!!
        val handleBounds = handleBounds!!
        // The reset keeps values from the previous report out of this one.
        val builder = builder.apply { reset() }
            .setMatrix(transformMatrix)

        val selectionRange = selection.selectionRange
        val selectionStart = selectionRange.start
        val selectionEnd = selectionRange.end
        builder.setSelectionRange(selectionStart, selectionEnd)

        if (showInsertionMarker && selectionStart >= 0) {
            // Offsets are mapped from the original text to the transformed text before the layout
            // is queried.
            val insertionIndex = offsetMapping.originalToTransformed(selectionStart)
            val cursorRect = textLayoutResult.getBoundingBox(insertionIndex)
            // The upper 32 bits of the layout's packed size bound the cursor's x; e.g. with 300
            // there, a left of 320 becomes 300 and a left of -4 becomes 0.
            val textLength = (textLayoutResult.size shr 32).toInt()
            val cursorLeft = (cursorRect.left).coerceIn(0f, textLength.toFloat())
            val topVisible = visibleBounds.containsPoint(cursorLeft, cursorRect.top)
            val bottomVisible = visibleBounds.containsPoint(cursorLeft, cursorRect.bottom)

            val isRtl =
                textLayoutResult.getBidiRunDirection(insertionIndex) == TextDirection.Rtl

            var insertionMarkerFlags = 0
            // If only one end of the cursor is inside the visible bounds, both the visible and
            // invisible flags are set; if neither end is inside, only the invisible flag is set.
            if (topVisible || bottomVisible) {
                insertionMarkerFlags = insertionMarkerFlags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }
            if (!topVisible || !bottomVisible) {
                insertionMarkerFlags = insertionMarkerFlags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (isRtl) {
                insertionMarkerFlags = insertionMarkerFlags or CursorAnchorInfo.FLAG_IS_RTL
            }

            // The rect's bottom is passed both as the line baseline and as the line bottom.
            builder.setInsertionMarkerLocation(
                cursorLeft, cursorRect.top, cursorRect.bottom,
                cursorRect.bottom,
                insertionMarkerFlags
            )
        }

        if (showComposition) {
            // A missing composition becomes -1, which the check below treats as no composition; an
            // empty range is skipped too.
            val compositionStart = selection.composition?.start ?: -1
            val compositionEnd = selection.composition?.end ?: -1
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                builder.setComposingText(
                    compositionStart,
                    selection.annotated.text.subSequence(compositionStart, compositionEnd)
                )
                val transformedStartIndex = offsetMapping.originalToTransformed(
                    compositionStart
                )
                val transformedEndIndex = offsetMapping.originalToTransformed(
                    compositionEnd
                )
                val startOffset = transformedStartIndex
                val endOffset = transformedEndIndex
                // Four floats per transformed character, read as left, top, right, bottom; e.g. a
                // transformed range 3 to 7 needs 16 slots.
                val characterBoundsArray = FloatArray((endOffset - startOffset) * 4)
                val rangeLong = Analytics.packRange(transformedStartIndex, transformedEndIndex)
                textLayoutResult.layout.fillCharacterBounds(rangeLong, characterBoundsArray)

                // Each original index is mapped into the transformed range to find its four-float
                // slot, while its bounds are reported under the original index.
                for (i in compositionStart until compositionEnd) {
                    val index = offsetMapping.originalToTransformed(i)
                    val offset = (index - startOffset) * 4
                    val left = characterBoundsArray[offset + 0]
                    val top = characterBoundsArray[offset + 1]
                    val right = characterBoundsArray[offset + 2]
                    val bottom = characterBoundsArray[offset + 3]

                    var characterBoundsFlags = 0
                    // The character overlaps the visible bounds
                    if (!(visibleBounds.right <= left)
                        && !(right <= visibleBounds.left)
                        && !(visibleBounds.bottom <= top)
                        && !(bottom <= visibleBounds.top)
                    ) {
                        characterBoundsFlags =
                            characterBoundsFlags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    }

                    // The invisible flag is set unless both the top-left and bottom-right corners
                    // lie inside the visible bounds.
                    if (!visibleBounds.containsPoint(left, top) ||
                        !visibleBounds.containsPoint(right, bottom)
                    ) {
                        characterBoundsFlags =
                            characterBoundsFlags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    }

                    val isRtl =
                        textLayoutResult.getBidiRunDirection(index) ==
                                TextDirection.Rtl
                    if (isRtl) {
                        characterBoundsFlags =
                            characterBoundsFlags or CursorAnchorInfo.FLAG_IS_RTL
                    }
                    builder.addCharacterBounds(
                        i,
                        left,
                        top,
                        right,
                        bottom,
                        characterBoundsFlags
                    )
                }
            }
        }

        // On API 33 or later, handleBounds is passed as the editor bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeBounds) {
            EditorBoundsHelper.setEditorBounds(builder, handleBounds)
        }

        if (Build.VERSION.SDK_INT >= 34 && includeEditorBounds) {
            CursorAnchorInfoHelper.addVisibleCharacters(builder, textLayoutResult, visibleBounds)
        }

        // The report is sent before dirty is cleared, so a send that throws leaves dirty set.
        session.updateCursorAnchorInfo2(builder.build())
        dirty = false
    }

    // Writes the text field's transform into the matrix values before the host transform is applied.
    var onMatrixUpdate: (FloatArrayHolder) -> Unit = FloatArrayConsumer

    /**
     * Created once holding identity values and shared by every update.
     */
    private val matrixValues: FloatArray = FloatArrayHolder.identityValues()

    private val builder: CursorAnchorInfo.Builder = CursorAnchorInfo.Builder()

    private val lock = Any()

    private val matrix: Matrix = Matrix()
}
