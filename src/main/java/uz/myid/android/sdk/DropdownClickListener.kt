/*
 * Handles clicks on the microloan form's selector fields by opening the matching dropdown and
 * logging an analytics event tagged with the given flow.
 */
package uz.myid.android.sdk

import android.view.View

internal class DropdownClickListener(
    private val fragment: CreditMicrodebtFormFragment,
    private val flow: String,
    private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 means the education field; every other value, not only 1, falls through to the
        // goal field.
        when (kind) {
            0 -> {
                val eduField = fragment.binding.educationField
                eduField.showDropDown()
                CreditMicrodebtFormFragment.analytics().logEvent(MicroloanFormEducateSelectorClickEvent(flow))
            }
            else -> {
                val goalField = fragment.binding.goalField
                goalField.showDropDown()
                CreditMicrodebtFormFragment.analytics().logEvent(GoalSelectorClickEvent(flow))
            }
        }
    }
}
