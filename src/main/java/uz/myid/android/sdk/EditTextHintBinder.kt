/*
 * Sets a SkiPassVoucherState's routeInputHint as an edit text's hint resource, skipping the call
 * when the hint is the one last applied.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class EditTextHintBinder(
    val editText: AppCompatEditText
) : ValueListener<Any> {

    var lastHintRes: Int? = null

    override fun accept(model: Any) {
        // Any other model type throws ClassCastException.
        val skiPassVoucherState = model as SkiPassVoucherState
        val newHintRes = skiPassVoucherState.routeInputHint

        if (lastHintRes == null || newHintRes != lastHintRes) {
            lastHintRes = newHintRes
            editText.setHint(newHintRes)
        }
    }
}
