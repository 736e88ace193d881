/*
 * Applies the focus target held in the transfer screen state. For the PAN or amount target it
 * focuses that field and shows the software keyboard; for any other target it hides the keyboard.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusObserverCoroutine(
    private val state: TransferScreenState,
    private val panFocusAction: FocusRequester,
    private val bottomSheet: SoftwareKeyboardController?,
    private val amountFocusAction: FocusRequester
) {

    fun observe() {
        when (state.keyboardRequest) {
            InputFocusTarget.PAN_INPUT_FOCUS -> {
                panFocusAction.requestFocus()
                bottomSheet?.show()
            }

            InputFocusTarget.AMOUNT_INPUT_FOCUS -> {
                amountFocusAction.requestFocus()
                bottomSheet?.show()
            }

            else -> {
                bottomSheet?.hide()
            }
        }
    }
}
