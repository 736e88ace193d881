/*
 * Copies a TextModel's text into an EditText only when it differs from the last text seen, so
 * repeated identical values skip setText.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class EditTextBinder(private val editText: AppCompatEditText) : ValueListener<Any> {
    private var lastText: String? = null
    /**
     * The model must be a TextModel, otherwise the cast throws.
     */
    override fun accept2(model: Any) {
        (model as TextModel).text.apply {
            // The first call always sets the text, because lastText starts as null.
            val lastTextValue = this@EditTextBinder.lastText.also { this@EditTextBinder.lastText = this@apply }
            if (lastTextValue == null || this@apply != lastTextValue)
                editText.setText(this@apply)
        }
    }
}
