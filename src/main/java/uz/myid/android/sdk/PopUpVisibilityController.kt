package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController

class PopUpVisibilityController(val holder: TextInputHolder) : SoftwareKeyboardController {

    override fun hide() {
        holder.platformInput.hideSoftKeyboard()
    }

    /**
     * Hiding always goes through, but showing needs a current session.
     */
    override fun show() {
        // The keyboard is only shown while an input session is active
        val data = holder.currentSession.get()
        if (data != null) {
            holder.platformInput.showSoftKeyboard()
        }
    }
}
