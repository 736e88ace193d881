/*
 * Mirrors isLicSerialNumberEditable onto the licence-serial field's enabled state. lastValue, null
 * at first, keeps the previous flag.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatEditText

class LicSerialEnabler(private val text: AppCompatEditText): ModelObserver {

    var lastValue: Boolean? = null
    override fun update(model: Any) {
        with(model as FieldEditable) {
            lastValue = lastValue.notifyAndDistinct(isLicSerialNumberEditable) {
                text.isEnabled = it
            }
        }
    }
}
