/*
 * Handles a radio choice in PersonalDataFragment: resets the label color, stores a code in
 * fragment.gender, revalidates the form and posts a FamilySelectEvent.
 */
package uz.myid.android.sdk

import android.widget.RadioGroup
import uz.anormobile.retail.R

class MaritalStatusListener(

    private val fragment: PersonalDataFragment,

    private val flow: String

) : RadioGroup.OnCheckedChangeListener {


    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {

        fragment.binding.maritalStatusLabel.setTextColor(

            h84.b(fragment.resources, R.color.textColorSecondary)

        )

        // The codes run in opposite directions: radioMarital0 gives id 3 and gender 1, while
        // radioMarital2 gives id 1 and gender 3. radioMarital3, or any other id, leaves id at 0,
        // and only radioMarital3 sets gender, to 4.
        var id = 0



        when (checkedId) {

            R.id.radioMarital0 -> {

                id = 3

                fragment.gender = 1

            }



            R.id.radioMarital1 -> {

                id = 2

                fragment.gender = 2

            }



            R.id.radioMarital2 -> {

                id = 1

                fragment.gender = 3

            }



            R.id.radioMarital3 -> {

                fragment.gender = 4

            }

        }
        fragment.validateForm()
        fragment.apiService.post(FamilySelectEvent(id, flow))

    }

}
