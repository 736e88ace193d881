/*
 * Touch listener for the microloan form's autocomplete field. On a press-down it logs
 * MicroloanFormOpened, forces the dropdown open, and logs MicroloanFormPostSelectorShow with
 * screenFrom as method only if the popup actually shows.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View

class DropdownTouchListener(
    val owner: CreditMicrodebtFormFragment,
    val flow: String,
    val screenFrom: String
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            owner.analytics.track(
                MicroloanFormOpened(
                    flow = flow
                )
            )
            owner.binding.autoCompleteTextView.showDropDown()

            if (owner.binding.autoCompleteTextView.isPopupShowing) {
                owner.analytics.track(
                    MicroloanFormPostSelectorShow(
                        flow = flow,
                        method = screenFrom
                    )
                )
            }
        }
        // Returning true for every event consumes the touch, so the view's own onTouchEvent never
        // runs.
        return true
    }
}
