/*
 * Copies the promo code title from each InstallmentTermsState into a text view, skipping the
 * update when it matches the last text set.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.textview.AnorTextView

class TextBinder3(
    private val textView: AnorTextView
) : ValueListener<Any> {

    private var lastText: String? = null

    override fun accept2(model: Any) {
        val newText = (model as InstallmentTermsState).promocodeTitle

        if (lastText == null || newText != lastText) {
            lastText = newText
            textView.setText(newText)
        }
    }
}
