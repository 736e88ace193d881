/*
 * Edit command that writes composing text into an EditingBuffer and moves the cursor. It replaces
 * the active composition, or the selection when there is none, and marks non-empty inserted text
 * as the new composition. It then places a collapsed cursor relative to that text. Equality and
 * hashing use only the plain text and the cursor position, so annotations are ignored.
 */
package uz.myid.android.sdk

class SetComposingTextCommand(text: String, val newCursorPosition: Int) : EditCommand {
    val composingText: AnnotatedString = AnnotatedString(text)

    override fun applyTo(buffer: EditingBuffer) {

        val compositionStart = buffer.compositionStart
        // A compositionStart of -1 means no composition is active.
        if (compositionStart != -1) {
            buffer.replace(compositionStart, buffer.compositionEnd, composingText.text)
            if (composingText.text.isNotEmpty()) {
                buffer.setComposition(
                    compositionStart,
                    compositionStart + composingText.text.length
                )
            }
        } else {
            val selectionStart = buffer.selectionStart
            buffer.replace(selectionStart, buffer.selectionEnd, composingText.text)
            if (composingText.text.isNotEmpty()) {
                buffer.setComposition(
                    selectionStart,
                    selectionStart + composingText.text.length
                )
            }
        }

        // Collapsed selection position, or -1 while a range is selected
        val cursor = if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1
        // Positive values count from the cursor, and others count from the cursor minus the text
        // length: with the cursor at 5 and text abc, 1 gives 5, 2 gives 6 and 0 gives 2.
        val newCursor = if (newCursorPosition > 0) {
            cursor + newCursorPosition - 1
        } else {
            cursor + newCursorPosition - composingText.text.length
        }
        // Clamping keeps the cursor inside the buffer, so a selected range (cursor -1) with
        // newCursorPosition 1 ends at 0.
        val coercedCursor = newCursor.coerceIn(0, buffer.content.length)
        buffer.setSelection(coercedCursor, coercedCursor)
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is SetComposingTextCommand) {
            false
        } else
            composingText.text == other.composingText.text &&
                    newCursorPosition == other.newCursorPosition

    override fun hashCode(): Int {
        var result = composingText.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "SetComposingTextCommand(text='${composingText.text}', " +
                "newCursorPosition=$newCursorPosition)"
    }
}
