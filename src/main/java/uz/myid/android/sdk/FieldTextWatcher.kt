/*
 * Calls the owning MicFragment's updateSubmitState after every finished text edit; the other two
 * callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class FieldTextWatcher(val owner: MicFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        owner.updateSubmitState()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
