/*
 * Shows or hides the owner fragment's card field after each text change; the other two TextWatcher
 * callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

internal class PrefixValidationWatcher(private val owner: PaymentCreditFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        owner.run {
            // Null or empty text hides the field; any other text shows it, unless the text exactly
            // equals the fixed code.
            isCardFieldVisible.value = if (s.isNullOrEmpty()) {
                false
            } else {
                s.toString() != "01183"
            }
        }
    }
}
