/*
 * Reacts to focus changes in one of two forms, casting fragment and capture to the types that the
 * selected form expects.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment

class FocusChangeListener5(
    val fragment: Fragment,
    val capture: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // kind selects which fragment this listener was created for
        when (kind) {
            // For kind 0, capture is a flow string, and only gaining focus dispatches
            // FlowInputFocused.
            0 -> {
                val formFragment = fragment as CreditMicrodebtFormFragment
                val flow = capture as String
                if (hasFocus) {
                    formFragment.stateStore().dispatch(FlowInputFocused(flow))
                }
            }

            else -> {
                // Any other kind needs a FormFragment and CountryFormBinding. Gaining focus
                // dispatches the state and field value, and losing focus passes the country text
                // on.
                val formFragment = fragment as FormFragment
                val binding = capture as CountryFormBinding
                if (hasFocus) {
                    formFragment.formStore().dispatch(
                        OrderCard2Screen(formFragment.formState(), formFragment.fieldValue())
                    )
                } else {
                    formFragment.onInputChanged(binding.countryInput.text)
                }
            }
        }
    }
}
