/*
 * Whenever the watched text is edited, sets the fragment's card data layout back to its white
 * background; the other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class CardDataTextWatcher(
    private val fragment: CardDataFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.cardDataLayout.setBackgroundResource(R.drawable.bc_card_data_white)
    }
}
