/*
 * Re-runs validateForm on the microdebt form after each edit, and the before-change and on-change
 * callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

internal class CreditFormTextWatcher(val form: CreditMicrodebtFormFragment) :
    TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        form.validateForm()
    }
}
