/*
 * Routes a RadioGroup's checked-change events to one of two fragments, picked by mode. Each branch
 * casts the fragment to a concrete screen type, so a fragment that does not match its mode throws
 * ClassCastException.
 */
package uz.myid.android.sdk

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment

class CheckedChangeRouter(val fragment: Fragment, val mode: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Mode 0 stores the selected id type, any other mode enables the add button
        when(mode) {
            0 -> {
                with(fragment as CreatePinFragment) {
                    // Reads the group's current checked button rather than the checkedId argument,
                    // and stores that button's tag as text. view!! throws if the fragment has no
                    // view yet.
                    idType = view!!.findViewById<RadioButton>(idGroup.checkedRadioButtonId).tag.toString()
                }
            }

            else -> {
                with(fragment as SubscribersListFragment) {
                    // Any change in selection enables the button; nothing here disables it again.
                    binding.addBtn.isEnabled = true
                }
            }
        }
    }
}
