/*
 * Click handler that, when the activity's fragment manager has back-stack entries, calls
 * setFragmentVisibility on index 0 with visible false.
 */
package uz.myid.android.sdk

import android.view.View

class BackStackPopClickListener(private val fragment: HumoPayAddCardFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        fragmentManager.takeIf { it.backStackEntryCount > 0 }
            ?.let { it.setFragmentVisibility(0, visible = false) }
    }
}
