/*
 * After every change to the watched text, resets the end-date input's background and revalidates
 * the form. The other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class TextChangeWatcher(val fragment: CreditMicrodebtFormFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.binding.endDateTextInputLayout.setBackgroundResource(R.drawable.bc_card_data_white)
        fragment.validateForm()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
