/*
 * Removes up to lengthBeforeCursor characters before the selection start and up to
 * lengthAfterCursor characters after the selection end, clamping both ranges to the text bounds;
 * the selected text itself lies outside both ranges. Equality and hashing use only the two
 * lengths.
 */
package uz.myid.android.sdk

class DeleteSurroundingTextCommand(
    val lengthBeforeCursor: Int,
    val lengthAfterCursor: Int,
) : Command {

    init {
        require(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, " +
                    "were $lengthBeforeCursor and $lengthAfterCursor respectively."
        }
    }

    override fun execute(kd: TextEditBuffer) {
        // The range after the cursor is deleted first, so the range before it sits at lower
        // indices and is not shifted. Example: text "abcdef", cursor at 3, lengths 2 and 5: newEnd
        // 8 is clamped to 6, which removes "def"; then newStart 1 removes "bc", leaving "a".
        val end = kd.selectionEnd
        val newEnd = end + lengthAfterCursor
        val text = kd.text
        // an overflowing sum is clamped to the end of the text
        val safeEnd = if (((end xor newEnd) and (lengthAfterCursor xor newEnd)) < 0) text.length() else newEnd
        kd.delete(kd.selectionEnd, minOf(safeEnd, text.length()))

        val start = kd.selectionStart
        val newStart = start - lengthBeforeCursor
        // an overflowing difference is clamped to the start of the text
        val safeStart = if (((start xor newStart) and (lengthBeforeCursor xor start)) < 0) 0 else newStart
        kd.delete(maxOf(0, safeStart), kd.selectionStart)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeleteSurroundingTextCommand) {
            return false
        }
        if (lengthBeforeCursor != other.lengthBeforeCursor) {
            return false
        }
        return lengthAfterCursor == other.lengthAfterCursor
    }

    override fun hashCode(): Int {
        return lengthBeforeCursor * 31 + lengthAfterCursor
    }

    override fun toString(): String {
        return "DeleteSurroundingTextCommand(lengthBeforeCursor=$lengthBeforeCursor, " +
                "lengthAfterCursor=$lengthAfterCursor)"
    }
}
