package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

/**
 * Every edit forwards the full text to the view model and marks the input as filled.
 */
class CardNumberWatcher2(private val binding: FormBinding2, private val viewModel: AddDriverFragment) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // This method is called to notify you that, within text, count characters beginning at start are about to be replaced with new text with length after
        // If you need to track the text changes before they are applied, you can override this method.
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // This method is called to notify you that, within text, the count characters beginning at start have just replaced old text that had length before
        // If you need to track the text changes after they are applied, you can override this method.
    }

    override fun afterTextChanged(sequence: Editable?) {
        // A null Editable would be sent as the text "null".
        viewModel.viewModel.onInputChanged(sequence.toString())
        binding.inputContainer.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
