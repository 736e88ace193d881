/*
 * Number picker listener that turns the new index into a formatted label, saves it on the fragment
 * and dispatches it.
 */
package uz.myid.android.sdk

import android.widget.NumberPicker

class NumberPickerChangeListener(
    private val fragment: AddressFragment,
    private val dataFormatted: Array<String>
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(
        picker: NumberPicker?,
        oldVal: Int,
        newVal: Int
    ) {
        fragment.apply {
            // newVal indexes dataFormatted directly, so newVal 2 picks the third label and must
            // stay within its bounds.
            selectedValue = dataFormatted[newVal]
            store.dispatch(InstallmentDeliveryAction(selectedValue))
        }
    }
}
