/*
 * After every text change, forwards the text to the view model and gives the field its filled
 * background.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

class InputFieldWatcher(
    private val binding: FormBinding,
    private val viewModel: AddDriverFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The constructor's viewModel is a fragment; its own viewModel receives the text.
        viewModel.viewModel.onInputChanged(s.toString())
        binding.input.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
