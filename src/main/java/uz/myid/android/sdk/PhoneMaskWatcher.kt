package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.anormobile.retail.R

/**
 * Marks the phone field as filled, passes the raw number on and hides the keyboard once 9 digits are entered.
 */
internal class PhoneMaskWatcher(
    private val fragment: IssuingPolicyFragment,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        Log2.log(editable.toString())
        val owner = fragment
        // Any edit marks the field filled, even when the text was cleared.
        owner.getBinding49().phoneField.setBackgroundResource(R.drawable.osago_input_filled)
        val viewModel = owner.getViewModel()
        val rawText = owner.getBinding49().phoneField.getRawText()
        viewModel.showMessage(rawText)
        // At 9 or more raw digits the number is taken as complete and the keyboard is hidden.
        if (owner.getBinding49().phoneField.getRawText().length >= 9) {
            KeyboardUtils.hideKeyboard(owner.getBinding49().phoneField)
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
