/*
 * Shows a fixed prefix in front of the field's text in Compose without storing it in the value.
 * The offset mapping shifts cursor and selection positions by the prefix length, so edits still
 * land in the right place in the unprefixed text.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixVisualTransformation(val prefix: String) : VisualTransformation {
    val prefixLength = prefix.length

    val offsetMapper: OffsetMapping = object : OffsetMapping {

        override fun originalToTransformed(offset: Int): Int {
            // With a 4-character prefix, original offset 3 maps to 7 on screen.
            return offset + prefixLength
        }

        override fun transformedToOriginal(offset: Int): Int {
            // A position inside the prefix, for example 2 with a 4-character prefix, clamps to 0,
            // the start of the real text.
            return (offset - prefixLength).coerceAtLeast(0)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Only plain text is kept; any spans on the input are dropped.
        val result = prefix + text.text
        return TransformedText(
            AnnotatedString(result),
            offsetMapper
        )
    }
}
