/*
 * Enables submit only when the entered code has exactly six characters, and hides the soft
 * keyboard at that point.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

class CodeTextWatcher internal constructor(
    private val fragment: AuthCodeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Any edit hides a shown error, even one that leaves the length at six.
        fragment.errorVisible.set(false)

        // The observable flag and the button's clickability change together, so a code of five or
        // seven characters disables submit.
        if (s != null && s.length == 6) {
            fragment.submitEnabled.set(true)
            fragment.binding.submitButton.isClickable = true
            val view = fragment.binding.root
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } else {
            fragment.submitEnabled.set(false)
            fragment.binding.submitButton.isClickable = false
        }
    }
}
