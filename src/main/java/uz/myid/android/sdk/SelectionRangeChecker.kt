package uz.myid.android.sdk

/**
 * Converts visual coordinates to original ones using
 * [offsetMapping] when needed, makes changes to
 * properly update the text field and selection composable
 * so they can be in consistent state.
 */
fun SelectionRangeChecker(
    /*
     * Maps between original and visually transformed offsets.
     */
    offsetMapping: OffsetMapper,

    /*
     * Indicates whether the field is currently enabled.
     */
    enabled: Boolean,

    /*
     * Currently displayed text field value.
     */
    value: TextFieldValueHolder,

    /*
     * State responsible for presenting and applying changes to text selection.
     */
    selectionHandles: EditorHolder,

    editState: InputView2
): TripleArgCallback<Int, Int, Boolean, Boolean> =
    object : Lambda(3), TripleArgCallback<Int, Int, Boolean, Boolean> {
        override fun call(startInVisual: Int, endInVisual: Int, fromVisual: Boolean): Boolean {
            // When fromVisual is false the offset goes through toOriginal before being compared
            // with the stored selection.
            val start =
                if (fromVisual) startInVisual else offsetMapping
                    .toOriginal
                    (startInVisual )
            val end =
                if (fromVisual) endInVisual else offsetMapping
                    .toOriginal
                    (endInVisual )
            var isSelectionChanged = false
            if (enabled) {
                // the selection is packed as start in the high and end in the low 32 bits
                if (start != (value.selection shr 32).toInt() || end != (value.selection and 0xffffffffL).toInt()) {
                    val min = minOf(start, end)
                    val max = maxOf(start, end)
                    // Out-of-range offsets never reach onValueChange; they only hide the toolbar
                    // and leave selection mode.
                    if (min >= 0 &&
                        max <=
                        value.annotatedText.text.length
                    ) {
                        // A collapsed range or a visual-coordinate call ends selection mode, while
                        // a real range keeps the handles selecting.
                        if (fromVisual || start == end) {
                            selectionHandles.setToolbarVisible(false)
                            selectionHandles.setSelectionMode(SelectionMode.None)
                        } else {
                            selectionHandles.setSelecting(true)
                        }
                        editState.onValueChange.invoke(
                            TextFieldValueHolder(value.annotatedText, Analytics.packRange(start, end), null)
                        )
                        isSelectionChanged = true
                    } else {
                        selectionHandles.setToolbarVisible(false)
                        selectionHandles.setSelectionMode(SelectionMode.None)
                    }
                }
            }

            // True only when enabled and a new in-range selection was sent.
            return isSelectionChanged
        }
    }
