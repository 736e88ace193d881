/*
 * Reacts to the yes/no match radio group in the microdebt form. It resets the label colour, makes
 * the address optional only for the yes button, and posts a MatchAnswerEvent with the flow and the
 * checked id. It then marks the fragment eligible and revalidates the form, so validation sees the
 * new flag.
 */
package uz.myid.android.sdk

import android.widget.RadioGroup
import uz.anormobile.retail.R

class MatchRadioChangeListener(
    private val fragment: CreditMicrodebtFormFragment,
    private val flow: String
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.binding.radioMatchLabel.setTextColor(
            ColorResolver3.resolveColor(
                fragment.resources, R.color.textColorSecondary
            )
        )

        val isOptional = fragment.isAddressOptional
        when (checkedId) {
            R.id.radioMatchYes -> {
                isOptional.set(true)
                CreditMicrodebtFormFragment.apiService.post(event = MatchAnswerEvent(flow, checkedId))
            }

            else -> {
                // Any other id makes the address required, including -1, which RadioGroup reports
                // when the check is cleared.
                isOptional.set(false)

                CreditMicrodebtFormFragment.apiService.post(
                    event = MatchAnswerEvent(
                        flow,
                        checkedId
                    )
                )
            }
        }

        fragment.isEligible = true
        fragment.validateForm()
    }


}
