/*
 * Sends a microloan analytics event when a form field loses focus. A kind of 0 picks the address
 * input, and any other value picks the second-name input.
 */
package uz.myid.android.sdk

import android.view.View

class TextFocusListener(
    val binding: CreditMicrodebtFormBinding,
    val viewModel: CreditMicrodebtFormFragment,
    val flow: String,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Gaining focus is ignored in both branches, so only leaving a field sends an event.
        when (kind) {
            0 ->  {
                if (!hasFocus) {
                    // isInput is 1 when the field holds text and 0 when it is null or empty, so
                    // leaving an empty address field sends 0.
                    val isInput = if (binding.addressInput.text.isNullOrEmpty()) 0 else 1
                    CreditMicrodebtFormFragment.getApiService().sendEvent(
                        MicroloanAddressInputEvent(flow, isInput)
                    )

                }
            }
            else -> {
                if (!hasFocus) {
                    val isInput = if (binding.secondNameInput.text.isNullOrEmpty()) 0 else 1
                    CreditMicrodebtFormFragment.getApiService().sendEvent(
                        MicroloanCdSecondNameInputEvent(flow, isInput)
                    )

                }
            }
        }
    }
}
