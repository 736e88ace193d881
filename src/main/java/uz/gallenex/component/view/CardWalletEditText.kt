/*
 * A text field whose watcher rewrites the text after each edit. It keeps only digits, at most 20,
 * and groups them by four while there are 16 or fewer. It then tells the listener about the edit
 * and about a full 16- or 20-digit number. Two fields carry state between watcher callbacks:
 * formatting blocks the re-entry caused by the rewrite, and removedSpaceAt carries a backspaced
 * space from before the change to after it.
 */
package uz.gallenex.component.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Input for a card number (16 digits, shown in groups of four: "8600 1234 5678 9012") or a wallet
 * account (20 digits, shown as typed). The listener hears every change and each complete number.
 */
open class CardWalletEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    interface CardWalletEditTextListener {
        fun onSixteenDigits(number: String)
        fun onTwentyDigits(number: String)
        fun onTextUpdated(text: Editable) {}
    }

    /**
     * Renaming the property setter avoids a JVM signature clash with the explicit setListener
     * function below.
     */
    @set:JvmName("assignListener")
    var listener: CardWalletEditTextListener? = null

    fun setListener(listener: CardWalletEditTextListener?) {
        this.listener = listener
    }

    /**
     * s.replace fires this same watcher again; while the flag is set, afterTextChanged returns at
     * once.
     */
    private var formatting = false

    /**
     * Holds the index of a space that a single backspace removed, or -1 when none was.
     */
    private var removedSpaceAt = -1

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Matches only the deletion of exactly one character that is a space, and only
                // outside our own rewrite.
                removedSpaceAt = if (!formatting && count == 1 && after == 0 && s?.getOrNull(start) == ' ') start else -1
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val source: CharSequence =
                    if (removedSpaceAt in 1..s.length) StringBuilder(s).deleteCharAt(removedSpaceAt - 1) else s
                removedSpaceAt = -1
                val digits = source.filter(Char::isDigit).take(WALLET_LENGTH).toString()
                // Seventeen to twenty digits are shown ungrouped, for example a twenty-digit
                // account.
                val shown = if (digits.length <= CARD_LENGTH) digits.chunked(4).joinToString(" ") else digits
                if (shown != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, shown)
                    formatting = false
                }
                listener?.onTextUpdated(s)
                // onSixteenDigits gets the spaced form "8600 1234 5678 9012", while onTwentyDigits
                // gets the bare digits. Any other length fires only onTextUpdated.
                when (digits.length) {
                    CARD_LENGTH -> listener?.onSixteenDigits(shown)
                    WALLET_LENGTH -> listener?.onTwentyDigits(digits)
                }
            }
        })
    }

    private companion object {
        const val CARD_LENGTH = 16
        const val WALLET_LENGTH = 20
    }
}
