/*
 * Text watcher that resets the fallback screen's input container to its white card background
 * after every edit; the other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

internal class CardInputWatcher(private val screen: FallbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        screen.binding.inputContainer.setBackgroundResource(R.drawable.bc_card_data_white)
    }
}
