/*
 * Validates a text field after each edit. Valid input turns the background green and passes the
 * text to showTitle. Invalid input sets an error background and the error message, then clears the
 * title.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import uz.anormobile.retail.R

class InputValidationWatcher(
    private val editText: AppCompatEditText,
    private val errorMessage: String,
    private val viewModel: InsuranceDriverView,
    private val fragment: IssuingPolicyFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated as an empty string before validation.
        val input = s?.toString() ?: ""
        val isValid = InputValidators.isValid(input)
        if (isValid) {
            editText.setBackgroundResource(R.drawable.bc_card_data_green)
            viewModel.showTitle(input)
        } else {
            editText.setBackgroundResource(R.drawable.error_rectangle_corner_12dp)
            with(editText) { error = errorMessage }
            // Inside with(fragment), viewModel resolves to the fragment's own member if it
            // declares one, ahead of this watcher's property.
            with(fragment) {
                viewModel.showTitle("")
            }
        }
    }
}
