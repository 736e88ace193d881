/*
 * Handles a text change for a text field view model. The first call creates its state and a text
 * layout. Later calls update the text and reset the cached layout measurements. Every call then
 * invalidates the text.
 */
package uz.myid.android.sdk

class TextChangeHandler(@JvmField val textState: TextFieldViewModel) : Lambda(1), Function1<Any?, Boolean> {
    override fun invoke(textFieldValue: Any?): Boolean {
        // The argument must be a StyledText, or the cast throws.
        val finalText = (textFieldValue as StyledText).text
        val node = textState
        val oldTextState = node.state
        if (oldTextState == null) {
            val newTextState = TextFieldViewModel.State(node.sourceText, finalText)
            val textLayout = TextLayoutState(finalText, node.textStyle, node.softWrap, node.maxLines, node.minLines, node.density, node.layoutDirection)
            // The layout takes its density from the current context at creation time.
            textLayout.applyDensity(node.currentContext().density)
            newTextState.layout = textLayout
            node.state = newTextState
        } else {
            // When the text is unchanged, the layout is kept, but invalidation below still runs.
            if (finalText != oldTextState.text) {
                oldTextState.text = finalText
                val tst = oldTextState.layout
                if (tst != null) {
                    // Reset the cached layout so it is measured again for the new text
                    tst.text = finalText
                    tst.textStyle = node.textStyle
                    tst.softWrap = node.softWrap
                    tst.maxLines = node.maxLines
                    tst.minLines = node.minLines
                    tst.density = node.density
                    tst.layoutDirection = node.layoutDirection
                    tst.layoutResult = null
                    tst.layoutWithConstraintsKey = null
                    tst.lastDensity = null
                    // The -1 and zero values mark the previous layout inputs as unknown, which
                    // forces a fresh measurement.
                    tst.lastLayoutDirection = -1
                    tst.prevMinLines = -1
                    tst.lastConstraints = ConstraintFunctions.Constraints(0, 0, 0, 0)
                    tst.latestTextLayoutResult = SizeFunctions.IntSize(0, 0)
                    tst.hasVisualOverflow = false
                }
            }
        }
        // This runs on every path, including when the text did not change.
        TextFieldViewModel.invalidateText(node)
        return true
    }
}
