/*
 * Adapts one callback to TextWatcher: the before and during change hooks do nothing, and the
 * callback gets the editable after each change.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class TextWatcherAdapter(val callback: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        callback(editable)
    }
}
