/*
 * Handles clicks on the home screen, with the behaviour fixed by the clickAction code given at
 * construction.
 */
package uz.myid.android.sdk

import android.view.View

class HomeClickListener(
    private val fragment: HomeFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            // Code 0 reports home_support and pushes SupportFragment onto the back stack.
            0 -> {
                fragment.dispatchAction("home_support")
                fragment.requireActivity().supportFragmentManager.openFragment(
                    SupportFragment(),
                    isAddToBackStack = true,
                    isRootVisible = true
                )
            }

            // Code 1 toggles hiding credits. The preference is written from the flag before the
            // flag is flipped, so both get the same new value.
            1 -> {
                fragment.getHomeViewModel().preferences
                    .edit()
                    .putBoolean("pref_hide_credits", fragment.hideCredits.get().not())
                    .apply()
                fragment.hideCredits.set(fragment.hideCredits.get().not())
                fragment.dispatchAction("home_credits_hide")
            }

            else -> {
                // Any other code opens the home settings screen and dispatches no action.
                fragment.requireActivity().supportFragmentManager.openFragment(
                    HomeSettingsFragment(),
                    isAddToBackStack = true,
                    isRootVisible = true
                )
            }
        }
    }
}
