/*
 * Validates an edit text after each change. Valid text turns its background green and is passed to
 * the presenter. Otherwise it shows the error background and message and clears the phone on the
 * fragment's view model.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import uz.anormobile.retail.R

class ValidatingTextWatcher(
    editText: AppCompatEditText, errorMessage: String,
    viewModel: InsuranceDriverView,
    fragment: IssuingPolicyFragment
) :
    TextWatcher {
    val fragment: IssuingPolicyFragment
    val editText: EditText
    val presenter: InsuranceDriverView
    val errorMessage: String
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable is validated as an empty string.
        val text: String = if (editable == null) "" else editable.toString()
        if (InputValidator.isValid(text)) {
            editText.setBackgroundResource(R.drawable.bc_card_data_green)
            presenter.showPhone(text)
        } else {
            editText.setBackgroundResource(R.drawable.error_rectangle_corner_12dp)
            editText.setError(errorMessage)
            val viewModel = fragment.getViewModel()
            // Invalid input is cleared through the fragment's view model, while valid input goes
            // to presenter.
            viewModel.showPhone("")
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    init {
        this.editText = editText
        this.errorMessage = errorMessage
        this.presenter = viewModel
        this.fragment = fragment
    }
}
