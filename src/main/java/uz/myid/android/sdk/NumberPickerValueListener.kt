/*
 * Reverts the picker to its old value whenever the new value falls below the owner's minValue;
 * higher values are kept.
 */
package uz.myid.android.sdk

import android.widget.NumberPicker

class NumberPickerValueListener(val owner: PickerFragment) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Values below the allowed minimum are reverted
        if (newVal < owner.minValue) {
            owner.requireBinding().valuePicker.value = oldVal
        }
    }
}
