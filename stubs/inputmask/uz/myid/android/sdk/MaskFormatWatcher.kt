// Stand-in for RedMadRobot's input-mask-android (MaskedTextChangedListener and its affinity
// strategy), which no registry here serves: only what InputView calls. It formats the field's
// text with a mask such as "[00]{.}[00]{.}[0000]": [0] a digit, [9] an optional digit, [A] a
// letter, [a] an optional letter, [_] a letter or digit, [-] an optional one; {x} a fixed
// character kept in the extracted value, other characters fixed ones that are only shown. Among
// the primary and affine formats the one that keeps the most of the input wins.
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/** How the watcher picks among its formats; only the whole-string affinity is used. */
enum class AffinityCalculationStrategy { WHOLE_STRING }

/** Receives each formatted value; wholeString is true once the chosen mask is filled. */
interface FormatListener {
    fun onFormatted(extractedValue: String, formattedValue: String, wholeString: Boolean)
}

class MaskFormatWatcher(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    @Suppress("unused") private val customNotations: List<Any>,
    @Suppress("unused") private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val editText: EditText,
    private val listener: FormatListener?,
) : TextWatcher, View.OnFocusChangeListener {

    private class Result(val formatted: String, val extracted: String, val complete: Boolean, val affinity: Int)

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val input = s.toString()
        val best = (listOf(primaryFormat) + affineFormats).map { apply(it, input) }
            .maxByOrNull { it.affinity }!!
        if (best.formatted != input) {
            formatting = true
            s.replace(0, s.length, best.formatted)
            editText.setSelection(editText.text?.length ?: 0)
            formatting = false
        }
        listener?.onFormatted(best.extracted, best.formatted, best.complete)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) = Unit

    private fun apply(format: String, input: String): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var pos = 0
        var affinity = 0
        var complete = true
        var i = 0
        while (i < format.length) {
            when (val c = format[i]) {
                '[' -> {
                    val end = format.indexOf(']', i)
                    for (slot in format.substring(i + 1, end)) {
                        val optional = slot == '9' || slot == 'a' || slot == '-'
                        // Input characters that fit no slot are dropped.
                        while (pos < input.length && !fits(slot, input[pos])) { pos++; affinity-- }
                        if (pos < input.length) {
                            val ch = input[pos++]
                            formatted.append(ch); extracted.append(ch); affinity++
                        } else if (!optional) complete = false
                    }
                    i = end
                }
                '{' -> {
                    val end = format.indexOf('}', i)
                    val fixed = format.substring(i + 1, end)
                    if (pos < input.length) {
                        formatted.append(fixed); extracted.append(fixed)
                        if (input.startsWith(fixed, pos)) { pos += fixed.length; affinity += fixed.length } else affinity--
                    }
                    i = end
                }
                else -> if (pos < input.length) {
                    formatted.append(c)
                    if (input[pos] == c) { pos++; affinity++ } else affinity--
                }
            }
            i++
        }
        // What is left over does not fit this format.
        affinity -= input.length - pos
        return Result(formatted.toString(), extracted.toString(), complete, affinity)
    }

    private fun fits(slot: Char, ch: Char): Boolean = when (slot) {
        '0', '9' -> ch.isDigit()
        'A', 'a' -> ch.isLetter()
        else -> ch.isLetterOrDigit()
    }
}
