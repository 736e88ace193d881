/*
 * Navigator that shows DialogFragment screens as dialogs, while every other screen goes through
 * the default AppNavigator commit. A dialog goes through the child fragment manager of whatever
 * fragment fills the container, or through the navigator's own manager when the container is
 * empty. It is skipped when a fragment with the screen key is already there.
 */
package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ChildFragmentLauncher(
    requireActivity: FragmentActivity,
    rootId: Int,
    fragmentManager: FragmentManager,
    fragmentFactory: FragmentFactory
) : AppNavigator(requireActivity, rootId, fragmentManager, fragmentFactory) {

    /** The activity that holds the container (the change-phone-number flow leaves through it). */
    val hostActivity: FragmentActivity get() = activity

    override fun commitNewFragmentScreen(screen: FragmentScreen, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        if (fragment is DialogFragment) {
            val containerId = this.containerId
            var manager = fragmentManager
            val existing = manager.findFragmentById(containerId)
            val nested = existing?.childFragmentManager
            if (nested != null) {
                manager = nested
            }
            if (manager.findFragmentByTag(screen.screenKey) == null) {
                // showNow commits at once, so an immediate repeat call finds the tag and does
                // nothing.
                fragment.showNow(manager, screen.screenKey)
            }
            // Returning here keeps the dialog out of the container and off the back stack.
            return
        }
        super.commitNewFragmentScreen(screen, addToBackStack)
    }
}
