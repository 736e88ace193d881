/*
 * Copies RouteModel hints into an edit text and caches the last hint so an unchanged hint is not
 * reassigned.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

internal class HintBinder(private val hintView: AppCompatEditText) : ValueListener<Any> {

    private var lastHint: String? = null

    override fun accept2(model: Any) {
        // Any model that is not a RouteModel throws here.
        val newHint = (model as RouteModel).hint
        val oldHint = lastHint
        lastHint = newHint
        if (oldHint == null || newHint != oldHint) {
            hintView.hint = newHint
        }
    }
}
