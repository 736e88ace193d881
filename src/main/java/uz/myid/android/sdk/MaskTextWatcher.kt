package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats what is typed by a mask, where '#' takes the next digit and any other character is put
 * in as it stands ("#### #### #### ####" gives a card number in groups of four). The listener
 * hears of every edit, and of the text once it is formatted.
 */
open class MaskTextWatcher(private val mask: String, private val listener: Listener) : TextWatcher {

    interface Listener {
        /** The text once the mask is applied. */
        fun onTextChanged(t: String?)

        /** Any edit, before the mask is applied. */
        fun onTextEdited(t: String?)
    }

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        listener.onTextEdited(s.toString())
        val digits = s.filter { it.isDigit() }
        val formatted = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next >= digits.length) break
            if (c == '#') formatted.append(digits[next++]) else formatted.append(c)
        }
        if (formatted.toString() != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        listener.onTextChanged(s.toString())
    }

    companion object {
        const val CARD_MASK = "#### #### #### ####"
    }
}

/** The card-number watcher of the add-card screen: a 16-digit number in groups of four. */
fun CardNumberTextWatcher(listener: MaskTextWatcher.Listener): MaskTextWatcher =
    MaskTextWatcher(MaskTextWatcher.CARD_MASK, listener)
