/*
 * A Compose VisualTransformation that shows raw input through a mask, putting the mask's literal
 * characters in place around the typed ones.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskFormatter(val mask: String) : VisualTransformation {

    /**
     * Holds the positions of the mask's literal (non-'#') characters, despite the name.
     */
    val valueIndices: ArrayList<Int> = ArrayList()

    init {
        mask.toCharArray().also {
            it.indices.forEach {
                if (mask[it] != '#')
                    valueIndices.add(it)
            }
        }
    }

    /**
     * Example with mask "##-##" and input "1234": the dash at index 2 is placed before the third
     * character, giving "12-34". Literals after the last typed character are not shown, and any
     * input past the mask's end is appended as is.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskIndex = 0
        text.text.forEach { char ->
            // copy literal mask characters until the next '#' slot
            while (valueIndices.contains(maskIndex)) {
                out += mask[maskIndex]
                maskIndex++
            }
            out += char
            maskIndex++
        }
        return TransformedText(
            AnnotatedString(out),
            MaskOffsetMapping(this)
        )
    }
}
