/*
 * Resets the card data container on the given form fragment to its white background after every
 * edit of the watched text. The other two watcher callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

import uz.anormobile.retail.R

class CardDataTextWatcher2(
    private val screen: CreditMicrodebtFormFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = screen.getBinding()
        binding.cardDataContainer.setBackgroundResource(R.drawable.bc_card_data_white)
    }
}
