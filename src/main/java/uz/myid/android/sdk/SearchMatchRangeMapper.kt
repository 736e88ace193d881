package uz.myid.android.sdk

/**
 * Builds a command that deletes forward from the cursor to the next grapheme boundary, so a
 * multi-unit character goes as one.
 */
object SearchMatchRangeMapper : (TextFieldCounterState) -> DeleteSurroundingTextCommand? {

    override fun invoke(state: TextFieldCounterState): DeleteSurroundingTextCommand? {
        val position = state.selection
        val text = state.textState.text
        val nextPosition = nextGraphemeBoundary(position.end, text)
        // A result of -1 means no boundary after the cursor, so nothing is deleted and null is
        // returned.
        if (nextPosition != -1) {
            return DeleteSurroundingTextCommand(
                startOffset = 0,
                endOffset = nextPosition - position.end,
            )
        }
        return null
    }
}
