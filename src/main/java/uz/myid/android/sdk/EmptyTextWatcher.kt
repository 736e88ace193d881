/*
 * Implements every TextWatcher callback as a no-op, so attaching it to a text field reacts to no
 * edits.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class EmptyTextWatcher : TextWatcher {

    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) = Unit
}
