/*
 * Reacts to page changes in the main ViewPager. It updates the activity's tab back-stack, moves
 * the highlight to the selected tab, slides the tab indicator, and fires side effects for
 * particular tabs. The listener reads and writes the activity's tabHistory and
 * backToFirstTabPending, and the tab helper's selectedTab.
 */
package uz.myid.android.sdk

import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import uz.gallenex.retail.ui.main.MainActivity

class MainTabPageChangeListener(val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Landing on the first tab resets the history to empty.
        if (position == 0) {
            activity.tabHistory = ArrayList()
        } else if (!activity.backToFirstTabPending) {
            // Returning to the previous tab pops the history instead of pushing
            if (activity.tabHistory.size > 1 &&
                activity.tabHistory[activity.tabHistory.lastIndex - 1] == position.toString()
            ) {
                // Example: with history [1, 3], selecting page 1 pops it to [1]. Selecting page 4
                // instead gives [1, 3, 4].
                activity.tabHistory.removeLast()
            } else {
                activity.tabHistory.add(position.toString())
            }
        }
        // The pending flag skips history bookkeeping for a single selection, because it is cleared
        // on every selection.
        activity.backToFirstTabPending = false

        val tabHelper = activity.tabHelper
        // This throws if the tab layout has no child at this position.
        val tab = tabHelper.tabsLayout.getChildAt(position)!!
        animateTabClick(400L, tab)
        val selectedTab = TabHelper.TabSelection(tabHelper.context, tab)
        tabHelper.selectedTab?.deselect()
        selectedTab.select()
        tabHelper.selectedTab = selectedTab
        activity.binding.viewPager.setCurrentItem(position)

        // The indicator's offset is the page index times its width. For example, page 2 with a 100
        // px indicator moves it to 200 px.
        activity.binding.tabIndicator.animate()
            .translationX(position * activity.binding.tabIndicator.width.toFloat())
            .setDuration(400L)
            .setInterpolator(DecelerateInterpolator())
            .start()
        activity.binding.viewPager.offscreenPageLimit = 5

        // Only pages 0, 2 and 4 have side effects, and all other pages skip this step.
        when (position) {
            0 -> activity.mainScreenSelection.value = true
            2 -> AppContainer.getContainer().analytics().track(
                MainPaymentsClickEvent()
            )

            4 -> Analytics.trackEntryPoint(EntryPoint.BOTTOM_BAR)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
