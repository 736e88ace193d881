/*
 * Switches the input field of the given CheckVehicleFragment to the filled background after every
 * text change, including one that empties the field. The other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class InputFilledWatcher2(private val fragment: CheckVehicleFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.inputField.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
