/*
 * Switches the vehicle check input's background to the filled drawable after any text change; the
 * other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

import uz.anormobile.retail.R

class InputFilledWatcher(val fragment: CheckVehicleFragment) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        // Runs on every change, including when the text is cleared, and nothing here restores the
        // earlier background.
        fragment.binding.input.setBackgroundResource(R.drawable.osago_input_filled)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // no-op
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // no-op
    }
}
