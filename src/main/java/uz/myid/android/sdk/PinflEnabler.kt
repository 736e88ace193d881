/*
 * Mirrors isPinflEditable onto the pinfl field's enabled state. lastValue, null at first, keeps
 * the flag between updates.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class PinflEnabler(private val text: AppCompatEditText): ModelObserver {

    var lastValue: Boolean? = null
    override fun update(model: Any) {
        with(model as FieldEditable) {
            lastValue = lastValue.notifyAndDistinct(isPinflEditable) {
                text.isEnabled = it
            }
        }
    }
}
