/*
 * Switches the vehicle-check input to its filled background after any text change, even one that
 * clears the field; the other watcher callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

import uz.anormobile.retail.R

class FilledBackgroundWatcher(val fragment: CheckVehicleFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.input.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
