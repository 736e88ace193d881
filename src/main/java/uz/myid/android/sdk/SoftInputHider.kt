package uz.myid.android.sdk

import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Writes a received OTP into the dialog's code field, then hides the keyboard by clearing focus,
 * setting the window's soft input state to hidden and asking the input method manager to hide it.
 */
internal class SoftInputHider(private val fragment: OtpDialogFragment) :
    (String) -> Unit {
    override fun invoke(otp: String) {
        with(fragment) {
            binding.editTextConfirmCode.setText(otp)
            binding.editTextConfirmCode.clearFocus()
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            val root = binding.root
            val imm = root.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
