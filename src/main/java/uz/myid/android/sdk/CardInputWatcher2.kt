/*
 * A TextWatcher that sets the fragment's card input background back to the white card drawable
 * after every text change; its other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

internal class CardInputWatcher2(private val fragment: MicFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.cardInput.setBackgroundResource(R.drawable.bc_card_data_white)
    }
}
