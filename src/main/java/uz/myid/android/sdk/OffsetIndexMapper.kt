package uz.myid.android.sdk

/**
 * Maps a text state to an index measured back from the cursor to the previous grapheme boundary;
 * offset is always 0.
 */
internal class OffsetIndexMapper(arity: Int) : Lambda(arity), ((CounterState) -> IndexOffset) {
    override fun invoke(calculateBackOffset: CounterState): IndexOffset {
        // the lower 32 bits of the packed selection hold its end
        val cursorOffset = (calculateBackOffset.selection and 0xffffffffL).toInt()
        // With the cursor at 5 and a boundary at 3 the index is 2.
        return IndexOffset(
            index = cursorOffset - previousGraphemeBoundary(cursorOffset, calculateBackOffset.caret.string),
            offset = 0,
        )
    }

    companion object {
        @JvmField
        val INSTANCE = OffsetIndexMapper(1)
    }
}
