/*
 * Click handler that calls setFragmentVisibility(0, false) when the activity's fragment back stack
 * has at least one entry, and does nothing when it is empty.
 */
package uz.myid.android.sdk

import android.view.View

class PopBackStackClickHandler(val fragment: HumoPayAddCardFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        with(fragment.requireActivity().supportFragmentManager) {
            if (backStackEntryCount > 0) setFragmentVisibility(0, false)
        }
    }
}
