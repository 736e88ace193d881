/*
 * Sets the edit text's hint from each voucher state, remembering the last hint so setHint runs
 * only on the first value or when it changes.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

internal class PinInputBinder(
    private val editText: AppCompatEditText,
) : ValueListener<Any> {
    private var hint: Int? = null

    override fun accept(model: Any) {
        val current = (model as SkiPassVoucherState).ticketTypeInputHint
        val previous = hint
        hint = current

        if (previous == null || current != previous) {
            editText.setHint(current)
        }
    }
}
