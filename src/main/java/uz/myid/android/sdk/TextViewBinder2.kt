/*
 * Copies the OTP title of each MicroloanSmsConfirmationState into the text view. It writes only
 * when the previous title was null or the new title is different.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.textview.AnorTextView

internal class TextViewBinder2(private val textView: AnorTextView) : FormEventHandler {
    private var lastText: String? = null

    override fun accept2(model: Any) {
        val state = model as MicroloanSmsConfirmationState
        val newText = state.otpTitle
        val oldText = lastText
        lastText = newText
        if (oldText == null || newText != oldText) {
            textView.text = newText
        }
    }
}
