/*
 * Passes the date picker's positive-button selection, untyped, straight to the callback, whatever
 * the tag value is.
 */
package uz.myid.android.sdk

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DatePickerListener(
    private val tag: Int,
    private val callback: (Any?) -> Unit,
) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        when (tag) {
            0 -> {
                callback(selection)
            }
            else -> {
                callback(selection)
            }
        }
    }
}
