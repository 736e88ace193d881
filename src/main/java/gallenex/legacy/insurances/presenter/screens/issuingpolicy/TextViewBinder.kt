/*
 * Mirrors the ownerBirthDate text of each rendered InsuranceFormState onto one text view, and
 * skips the write when the text is unchanged.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import androidx.appcompat.widget.AppCompatTextView
import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.ModelObserver

class TextViewBinder(val view: AppCompatTextView) :
    ModelObserver {
    var lastText: String? = null

    override fun render(model: Any) {
        val s = model as InsuranceFormState

        val finalValue = s.ownerBirthDate

        val prev = lastText

        lastText = finalValue

        // A null previous value forces a write. If ownerBirthDate is null, lastText stays null and
        // the next render writes again.
        if (prev == null || finalValue != prev) {
            view.text = finalValue
        }
    }
}
