/*
 * Sends, each time the watched view loses focus, whether the microloan address field holds text.
 */
package uz.myid.android.sdk

import android.view.View

/**
 * Check for input field focus change and send analytic event
 */
class FlowFocusChangeListener(
    private val binding: CreditMicrodebtFormBinding,
    private val owner: CreditMicrodebtFormFragment,
    private val flow: String
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            val dispatcher = owner.analytics
            val flow = flow
            // Null and empty text both count as empty and send 0, while any character sends 1; the
            // event is tagged with the flow given at construction.
            val hasText = binding.editTextAddress.text.isNullOrEmpty().not()
            dispatcher.dispatch(MicroloanAddressInputEvent(flow, if (hasText) 1 else 0))
        }
    }
}
