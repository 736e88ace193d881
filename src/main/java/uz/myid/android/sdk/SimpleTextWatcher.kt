/*
 * Calls ChequeFragment2.onInputChanged for its owner after each text change; the before-change and
 * during-change callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class SimpleTextWatcher(val owner: ChequeFragment2) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        ChequeFragment2.onInputChanged(owner)
    }
}
