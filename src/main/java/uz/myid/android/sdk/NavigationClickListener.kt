/*
 * Handles a menu click: actionType 0 navigates the host back, and any other value opens the theme
 * settings screen with both openFragment flags set.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.FragmentManager

class NavigationClickListener(val host: MainMenuFragment, val actionType: Int) :
    View.OnClickListener {
    public override fun onClick(view: View?) {
        if (actionType != 0) {
            val i = MainMenuFragment.INITIAL_INDEX
            val supportFragmentManager: FragmentManager = host.requireActivity().supportFragmentManager
            AmountFormatter.openFragment(supportFragmentManager, ThemeSettingsFragment(), true, true)
            return
        }
        val i = MainMenuFragment.INITIAL_INDEX
        host.navigateBack()
    }
}
