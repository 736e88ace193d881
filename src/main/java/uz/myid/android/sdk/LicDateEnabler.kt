/*
 * Mirrors isLicDateEditable onto the licence-date view's enabled state. lastValue, null at first,
 * keeps the flag between updates.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatTextView

class LicDateEnabler(private val view: AppCompatTextView): ModelObserver {

    var lastValue: Boolean? = null
    override fun update(model: Any) {
        with(model as FieldEditable) {
            lastValue = lastValue.notifyAndDistinct(isLicDateEditable) {
                view.isEnabled = it
            }
        }
    }
}
