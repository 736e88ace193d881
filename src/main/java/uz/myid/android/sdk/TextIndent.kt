package uz.myid.android.sdk

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Specifies the amount of spacing of the text paragraph.
 *
 * @param firstLine specifies the indentation of the first line of a paragraph.
 * @param restLine specifies the indentation applied to all but the first line
 *     of a paragraph.
 */
class TextIndent(
    val firstLine: TextUnit,

    val restLine: TextUnit
) {
    /**
     * Equal only when both indents match; hashCode combines the same two fields so equal values
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        // Multiplying by 31 before adding keeps swapped firstLine and restLine values from usually
        // hashing the same.
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    companion object {
        /** The [firstLine] and [restLine] indents are set to zero. */
        val None = TextIndent(firstLine = 0.sp, restLine = 0.sp)
    }
}
