/*
 * Makes the confirm button clickable and sets the resend flag only while the field holds exactly
 * six characters. The keyboard is hidden when that length is reached.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

class SixDigitCodeWatcher(private val host: AuthCodeFragment3) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Every edit clears the validity flag first, so an earlier check never applies to a
        // changed code.
        host.isCodeValid.set(false)
        // A null s counts as not six, because null == 6 is false.
        if (s?.length == 6) {
            host.isResendEnabled.set(true)
            host.binding.confirmButton.isClickable = true
            hideKeyboard()
        } else {
            host.isResendEnabled.set(false)
            host.binding.confirmButton.isClickable = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun hideKeyboard() {
        val imm =
            host.binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(host.binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
