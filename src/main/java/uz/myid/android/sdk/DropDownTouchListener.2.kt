package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View

class DropDownTouchListener(
    private val fragment: CreditMicrodebtFormFragment,
    private val flow: String,
    private val screenFrom: String
) : View.OnTouchListener {

    /**
     * Logs and opens the dropdown on the first touch.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            CreditMicrodebtFormFragment.getApiService().logEvent(MicroloanEducationForm(flow))
            fragment.binding().dropDown.showDropDown()
            // The selector event is logged only when the popup actually appeared.
            if (fragment.binding().dropDown.isPopupShowing) {
                CreditMicrodebtFormFragment.getApiService().logEvent(MicroloanSelectorScreen(flow, screenFrom))
            }
        }
        // Always consumes the touch, so default view handling never runs.
        return true
    }
}
