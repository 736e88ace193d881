/*
 * Watches the card number field of a SearchFragment. Each edit first marks the card invalid and
 * then branches on the raw text length. Below two characters it clears the logo and bank name; at
 * exactly two it passes a zero-padded prefix to applyCardNumber; at nine it applies and validates
 * the full number. Every other length goes straight to the final refreshState call.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class CardNumberTextWatcher(@JvmField val fragment: SearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val fragment = this.fragment
        val rawText = fragment.binding().etCardNumber.getRawText()
        val length = rawText.length
        fragment.cardValid.set(false)
        if (length < 2) {
            fragment.binding().ivCardLogo.setImageResource(0)
            fragment.binding().tvBankName.setText("")
        } else if (length == 2) {
            // Pad the two-digit prefix to nine digits
            fragment.applyCardNumber(rawText + "0000000")
        } else if (length == 9) {
            fragment.applyCardNumber(fragment.binding().etCardNumber.getRawText())
            val text = fragment.binding().tvCardHolder.getText()
            // At nine characters, validity depends only on the card holder text being non-empty.
            fragment.cardValid.set(text.length > 0)
            fragment.validateCard()
        }
        fragment.refreshState()
    }
}
