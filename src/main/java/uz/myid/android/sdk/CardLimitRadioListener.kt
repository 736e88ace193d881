/*
 * Maps the checked radio button to a limit on the fragment's view model: not_limited means
 * UNLIMITED, and any other button means UP_TO_FIVE_PEOPLE.
 */
package uz.myid.android.sdk

import android.widget.RadioGroup
import uz.anormobile.retail.R

internal class CardLimitRadioListener(private val fragment: IssuingPolicyFragment) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.viewModel.setLimit(
            when (checkedId) {
                R.id.not_limited -> GroupSizeLimit.UNLIMITED
                else -> GroupSizeLimit.UP_TO_FIVE_PEOPLE
            }
        )
    }
}
