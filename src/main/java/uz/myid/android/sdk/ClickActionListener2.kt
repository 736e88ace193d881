/*
 * Handles a click on the main menu by branching on the action it was built with. One branch asks
 * the user to confirm quitting, with a MainRefreshListener as the dialog's callback. The other
 * records a support event and opens a SupportFragment.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

internal class ClickActionListener2(
    val fragment: MainMenuFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 asks to confirm quitting, any other action opens support
        when (action) {
            0 -> {
                val confirmDialog = ConfirmDialog(
                    fragment.getString(R.string.want_to_quit),
                    "",
                    MainRefreshListener(fragment),
                    56
                )
                // Shown through the fragment's childFragmentManager, so the dialog belongs to this
                // fragment rather than the activity.
                confirmDialog.show(fragment.childFragmentManager, "yesNo")
            }

            else -> {
                fragment.dispatchAction("home_support")
                // Uses the activity's supportFragmentManager, so the support screen is opened at
                // activity level rather than inside this fragment.
                UiUtils.openFragment(
                    fragment.requireActivity().supportFragmentManager,
                    SupportFragment(),
                    true,
                    true
                )
            }
        }
    }
}
