/*
 * Re-runs the credit form's validation after every text edit. The callbacks for before and during
 * a change do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher2(private val listener: CreditMicrodebtFormFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        listener.validateForm()
    }
}
