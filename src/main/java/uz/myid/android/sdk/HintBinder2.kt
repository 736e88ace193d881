/*
 * Sets a route model's hint on the edit text only when it differs from the previous hint.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class HintBinder2(
    val hintView: AppCompatEditText
) : ValueListener<Any> {

    var lastHint: String? = null

    override fun accept2(model: Any) {
        val newHint = (model as RouteModel).hint
        val last = lastHint
        lastHint = newHint
        // With no previous hint stored, the hint is always re-applied.
        if (last == null || newHint != last) {
            hintView.hint = newHint
        }
    }
}
