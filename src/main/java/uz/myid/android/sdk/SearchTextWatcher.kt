/*
 * Text watcher that asks the owning FallbackFragment to update its submit state after each edit;
 * the other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val owner: FallbackFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        owner.updateSubmitState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
