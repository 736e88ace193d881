/*
 * Tracks a microdebt field event each time the form's input loses focus. The event reports the
 * flow, whether the field holds text, and the current text.
 */
package uz.myid.android.sdk

import android.view.View

class FocusChangeLogger(val binding: CreditMicrodebtFormBinding, val owner: CreditMicrodebtFormFragment, val flow: String) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Gaining focus tracks nothing.
        if (hasFocus) {
            return
        }
        val text = binding.inputField.getText()
        // 1 when the field holds any text, 0 otherwise
        val isFilled = if (text != null && text.length != 0) 1 else 0
        CreditMicrodebtFormFragment.analytics().track(MicrodebtFieldEvent(flow, isFilled, binding.inputField.getText().toString()))
    }
}
