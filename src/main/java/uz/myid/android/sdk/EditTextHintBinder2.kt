/*
 * Copies a FloatingDotView's hint onto the edit text, skipping the write when it equals the last
 * hint seen; the first call always writes.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class EditTextHintBinder2(
    val editText: AppCompatEditText,
) : ValueListener<Any> {

    var lastHint: String? = null

    override fun accept2(model: Any) {
        val hint = (model as FloatingDotView).hint
        val previousHint = lastHint
        lastHint = hint
        if (previousHint == null || hint != previousHint) {
            editText.hint = hint
        }
    }
}
