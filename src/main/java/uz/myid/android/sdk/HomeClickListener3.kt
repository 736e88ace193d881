/*
 * Handles a click on HomeFragment by the action code fixed at construction: 1 toggles banner
 * hiding, 2 opens group creation, and any other code moves the MainActivity pager.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.MainActivity

class HomeClickListener3(private val fragment: HomeFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            1 -> {
                // The preference is written with the negated flag before the flag itself flips, so
                // both end up holding the same new value.
                fragment.getHomeViewModel().prefs.edit().putBoolean("pref_hide_lifehacks", !fragment.hideTriaBanner.get()).apply()
                fragment.hideTriaBanner.set(!fragment.hideTriaBanner.get())
                fragment.dispatchAction("home_lifehacks_hide")
            }
            2 -> {
                HomeFragment.openMyHomeCreateGroup(fragment)
            }
            else -> {
                (fragment.requireActivity() as MainActivity).getBinding().viewPager.setCurrentItem(2)
            }
        }
    }
}
