/*
 * Touch listener on the microdebt form's goal selector that opens its dropdown and logs analytics
 * events with the given flow and screen.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class DropdownTouchListener5(
    private val flow: String,
    private val screenFrom: String,
    private val binding: CreditMicrodebtFormBinding,
    private val parent: CreditMicrodebtFormFragment
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Only ACTION_DOWN acts: the click event is tracked first, then the dropdown is shown, and
        // the show event is tracked only if the popup is open afterwards.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val eventNode = GoalSelectorClickEvent(flow)
            CreditMicrodebtFormFragment.apiService.track(eventNode)
            parent.binding.goalSelector.showDropDown()
            if (binding.goalSelector.isPopupShowing)
                CreditMicrodebtFormFragment.apiService.track(
                    GoalSelectorShowEvent(
                        flow,
                        screenFrom
                    )
                )
        }
        // Returns true for every action, so the view's own touch handling never runs.
        return true
    }
}
