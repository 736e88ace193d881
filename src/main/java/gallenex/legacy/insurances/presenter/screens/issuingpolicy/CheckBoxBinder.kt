/*
 * Mirrors the agree-with-terms flag of each rendered InsuranceFormState onto one checkbox, and
 * skips the write when the flag has not changed.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import androidx.appcompat.widget.AppCompatCheckBox
import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.ModelObserver

class CheckBoxBinder(val box: AppCompatCheckBox) :
    ModelObserver {
    var lastChecked: Boolean? = null

    override fun render(model: Any) {
        val s = model as InsuranceFormState

        val checked = s.isAgreeWithTerm

        val prev = lastChecked

        lastChecked = checked

        // A null previous value marks the first render, so the box is always set once. After that,
        // only a changed flag is written to it.
        if (prev == null || checked != prev) {
            box.isChecked = checked
        }
    }
}
