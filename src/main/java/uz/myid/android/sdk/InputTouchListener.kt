/*
 * A touch listener shared by two views and switched on type. Type 0 treats target as a
 * CodewordFragment and logs a codeword input event on press. Any other value treats target as a
 * RecipientDropdownBinding and opens its dropdown on press.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import android.view.View

class InputTouchListener(
    private val target: Any,
    private val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val fragment = target as CodewordFragment

                if (event.action == MotionEvent.ACTION_DOWN) {
                    fragment.trackEvent(PinEvent.CODEWORD_INPUT)
                }
                // Returning false leaves the touch unconsumed, so the view still handles it
                // normally.
                return false
            }
            else -> {
                val itemPaymentDropdownBinding = target as RecipientDropdownBinding

                if (event.action == MotionEvent.ACTION_DOWN) {
                    itemPaymentDropdownBinding.dropdownInput.showDropDown()
                }
                // Returning true consumes the touch, so the view itself does not receive it.
                return true
            }
        }
    }
}
