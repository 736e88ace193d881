/*
 * Watches the driver form input and, after each edit, passes the text to the fragment's view model
 * and switches the field to its filled background.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

internal class InputTextWatcher(
    private val binding: AddDriverFormBinding,
    private val fragment: AddDriverFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Only the after-change hook acts. A null Editable reaches the view model as the text "null",
     * and the filled background is also set when the field is cleared.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.onInputChanged(s.toString())
        binding.inputLayout.setBackgroundResource(R.drawable.osago_input_filled)
    }
}
