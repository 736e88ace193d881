/*
 * When the activity's fragment back stack is non-empty, calls setFragmentVisibility(0, false) on
 * its fragment manager; otherwise does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

class BackStackClearer(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.setFragmentVisibility(0, false)
            }
        }
    }
}
