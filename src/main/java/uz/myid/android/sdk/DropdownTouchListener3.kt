/*
 * On a touch press, logs a dropdown click for the flow, opens the fragment's dropdown, and logs a
 * shown event only if its popup opened.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View

class DropdownTouchListener3(
    val fragment: CreditMicrodebtFormFragment, val flow: String, val screenFrom: String
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.apiService.sendEvent(DropdownClickEvent(flow))
            fragment.binding.dropdownInput.showDropDown()
            if (fragment.binding.dropdownInput.isPopupShowing) {
                fragment.apiService.sendEvent(DropdownShownEvent(flow, screenFrom))
            }
        }

        // Every touch is reported as consumed.
        return true
    }
}
