/*
 * Casts each model to InstallmentSmsConfirmationState and writes its otpTitle to the text view,
 * but only on the first call or when the title changes.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.textview.AnorTextView

class TextBinder2(private val textView: AnorTextView) : ValueListener<Any> {
    private var lastText: String? = null

    override fun accept2(model: Any) {
        val model = model as InstallmentSmsConfirmationState
        val d = model.otpTitle
        val previousText = lastText
        lastText = d
        if (previousText == null || d != previousText) {
            textView.setText(d)
        }
    }
}
