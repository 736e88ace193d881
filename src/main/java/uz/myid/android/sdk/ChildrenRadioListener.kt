package uz.myid.android.sdk

import android.widget.RadioGroup
import uz.anormobile.retail.R

/**
 * Handles radio group selection change for children count.
 * 
 * The listener:
 * 1. Resets the color of the children count title
 * 2. Maps the selected radio button to a child count
 * 3. Posts a selection event
 * 4. Calls validateForm() to update form validation state
 * 
 * @param fragment The parent CreditMicrodebtFormFragment instance
 * @param flow The flow sent with the selection event
 */
class ChildrenRadioListener(
    private val fragment: CreditMicrodebtFormFragment,
    private val flow: String
) : RadioGroup.OnCheckedChangeListener {
    
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Reset color of the children count title
        val color = fragment.resources.resolveColor(R.color.textColorSecondary)
        fragment.getBinding().tvChildrenCountTitle.setTextColor(color)
        
        // Map checked radio button to child count
        when (checkedId) {
            // The first button stores index 1 and the second index 2, so a stored 0 means no
            // choice yet.
            R.id.radioChildren0 -> {
                fragment.citizenshipIndex = 1
                // The event carries the raw checked id, not the stored index.
                CreditMicrodebtFormFragment.apiService.post(
                    ChildrenSelectedEvent(flow, checkedId)
                )
            }
            R.id.radioChildren1 -> {
                fragment.citizenshipIndex = 2
                CreditMicrodebtFormFragment.apiService.post(
                    ChildrenSelectedEvent(flow, checkedId)
                )
            }
        }
        
        // Any other checked id changes no index and posts no event, but the form is still checked
        // again.
        fragment.validateForm()
    }
}
