package uz.myid.android.sdk

import uz.gallenex.uikit.view.textview.AnorTextView

/**
 * A listener that shows the text of each received [TextState] in an AnorTextView,
 * skipping updates when the text content hasn't changed.
 *
 * @property textView The AnorTextView to update
 */
class TextViewBinder(val textView: AnorTextView) : ValueListener<Any> {

    /** Cache of the last known text to implement diff checking */
    var lastText: String? = null

    /**
     * The model must be a TextState; any other type throws a ClassCastException.
     */
    override fun accept2(model: Any) {
        val value = model as TextState
        val text = value.text

        // Only update text if:
        // 1. This is the first update (lastText == null), OR
        // 2. The text has actually changed (text != lastText)
        val shouldUpdateText = lastText == null || text != lastText

        // Skipping unchanged text avoids resetting the view on repeated identical states.
        if (shouldUpdateText) {
            lastText = text
            textView.text = text
        }
    }
}
