/*
 * Reformats an EditText after every edit into a series-and-number form and reports progress
 * through three callbacks. afterTextChanged splits the text into series letters and digits and
 * rewrites the field if the display differs. It then posts one of the series callbacks to the view
 * and finally calls onChanged.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SeriesNumberTextWatcher(
    private val editText: EditText,
    private val onChanged: TripleArgCallback<Boolean, String, String, Unit>,
    private val onSeriesEntered: () -> Unit,
    private val onSeriesIncomplete: () -> Unit,
) : TextWatcher {
    /**
     * Is set while setText runs, so the nested afterTextChanged call it triggers returns at once
     * instead of formatting again.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // Formats the input as two upper-case letters, a space and up to seven digits.
    override fun afterTextChanged(s: Editable?) {
        if (isFormatting) return
        val raw = s.toString().replace(" ", "")
        // Only 'A' to 'Z' count as series letters, so lower-case letters are dropped, not
        // upper-cased.
        val series = raw.filter { it in 'A'..'Z' }.take(2)
        // Digits are read after skipping as many leading characters as the series has letters; for
        // example "AB12X3" gives series "AB" and number "123".
        val number = raw.drop(series.length).filter { it.isDigit() }.take(7)
        val seriesComplete = series.length == 2
        val seriesIncomplete = series.length < 2
        val isComplete = series.length == 2 && number.length == 7
        // Adds the space only when there are two letters and at least one digit: "AB" stays "AB",
        // and "AB12" becomes "AB 12".
        val formatted = StringBuilder(series).apply { if (series.length == 2 && number.isNotEmpty()) append(" ") }
            .append(number).toString()
        // Rewrites only when the display differs, and then moves the caret to the end of the new
        // text.
        if (s.toString() != formatted) {
            isFormatting = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            isFormatting = false
        }
        // Because take(2) caps the series at two letters, exactly one of these callbacks is posted
        // on each full pass, and it runs after the current edit finishes.
        if (seriesComplete) {
            editText.post { onSeriesEntered.invoke() }
        } else if (seriesIncomplete) {
            editText.post { onSeriesIncomplete() }
        }
        // series.plus(number) is the value without the space, such as "AB1234567", while formatted
        // is the displayed "AB 1234567".
        onChanged.call(isComplete, series.plus(number), formatted)
    }
}
