package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a card field for one step of adding a card. The expiry is typed as MMYY and shown as
 * MM/YY. A complete and valid entry is reported through onSelected, anything else through onDismiss.
 */
class CardTextWatcher(
    private val editText: EditText,
    private val listener: SheetCallback,
    private val step: CardStep,
) : TextWatcher {

    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isUpdating) return
        val digits = s.toString().filter { it.isDigit() }
        if (step == CardStep.CARD_EXPIRY) {
            val limited = digits.take(4)
            val formatted = if (limited.length > 2) "${limited.take(2)}/${limited.drop(2)}" else limited
            if (formatted != s.toString()) {
                isUpdating = true
                editText.setText(formatted)
                editText.setSelection(formatted.length)
                isUpdating = false
            }
            val month = limited.take(2).toIntOrNull()
            if (limited.length == 4 && month != null && month in 1..12) {
                listener.onSelected(formatted)
            } else {
                listener.onDismiss()
            }
        } else {
            val complete = when (step) {
                CardStep.CARD_NUMBER -> digits.length == 16
                else -> s.toString().isNotBlank()
            }
            if (complete) listener.onSelected(s.toString()) else listener.onDismiss()
        }
    }
}
