/*
 * Moves the main activity's view pager to the tapped bottom tab, after logging an analytics event.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

internal class TabSelectListener(private val activity: MainActivity) : BottomTabBar.OnTabSelectedListener {
    override fun onTabSelected(index: Int) {
        // Tracking runs before the pager is changed, so the event records the previously shown
        // page, not the tapped index.
        AppContainer.getContainer().analytics().track(BottomBarClickEvent(activity.binding.viewPager.currentItem))
        activity.binding.viewPager.currentItem = index
    }
}
