/*
 * Applies a RouteModel's hint to an edit text and skips setHint when the hint equals the last one
 * seen.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

internal class HintBinder3(
    private val editText: AppCompatEditText,
) : ValueListener<Any> {

    private var lastHint: String? = null

    override fun accept2(model: Any) {
        val hint = (model as RouteModel).hint
        val previousHint = lastHint
        lastHint = hint
        // The first model always sets the hint, even a null one.
        if (previousHint == null || hint != previousHint) {
            editText.setHint(hint)
        }
    }
}
