/*
 * Requests focus from the controller, then shows the keyboard; returns null when no keyboard
 * controller exists.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class DialogShowAction(private val controller: ScreenController, private val dialog: SoftwareKeyboardController?) : () -> Unit? {
    override fun invoke(): Unit? {
        controller.requestFocus()
        return dialog?.show()
    }
}
