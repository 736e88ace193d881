/*
 * Passes every focus change to the fragment's focus tracker, and on gaining focus only, logs
 * InstallmentRepaymentSumItem with the flow string.
 */
package uz.myid.android.sdk

import android.view.View

class FocusFlowListener (private val fragment: AmountFragment, private val flow: String) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        fragment.focusTracker.onFocusChanged(hasFocus)
        if (hasFocus) {
            AppContainer.getInstance().analytics().logEvent(InstallmentRepaymentSumItem(flow))
        }
    }

}
