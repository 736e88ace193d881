/*
 * On each touch-down, tracks a contact event and opens the name field's dropdown. A flow event is
 * tracked only if the popup is then showing.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View

class DropdownTouchListener(
    val fragment: MicFragment,
    val flow: String,
    val screenFrom: String
) : View.OnTouchListener {

    override fun onTouch(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.apply {
                analytics.track(InstallmentContactEvent(1))
                with(binding.etName) {
                    showDropDown()
                    // The popup may not be showing after showDropDown, so the flow event depends
                    // on this check.
                    if (isPopupShowing)
                        analytics.track(
                            InstallmentFlowEvent(
                                1,
                                flow,
                                screenFrom
                            )
                        )
                }
            }
        }

        // Returning true consumes every event, including moves and ups, so the view's own
        // onTouchEvent is not called.
        return true
    }
}
