/*
 * Asks the owning MicFragment to update its submit state after every text change, and ignores the
 * two earlier callbacks.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class ScreenTextWatcher(private val owner: MicFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        owner.updateSubmitState()
    }
}
