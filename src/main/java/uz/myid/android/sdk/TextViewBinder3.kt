/*
 * Shows each InstallmentTermsState's promocodeSubtitle in the text view. Text is set only for the
 * first model, or when the subtitle differs from the last one seen.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.textview.AnorTextView

class TextViewBinder3(val textView: AnorTextView) : FormEventHandler {
    var lastText: String? = null

    override fun accept2(model: Any) {
        model as InstallmentTermsState
        val newText = model.promocodeSubtitle
        val prev = lastText
        lastText = newText
        if (prev == null || newText != prev) {
            textView.text = newText
        }
    }
}
