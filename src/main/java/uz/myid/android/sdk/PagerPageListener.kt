/*
 * Keeps the cards screen's five tab flags and its actions bar in step with the ViewPager's
 * selected page, and defines the action grid whose edge spacing it turns off. On each selection
 * every flag is cleared first and only the new page's flag is set, so at most one is true. Pages 0
 * and 4 also turn off edge spacing on their grid shortly afterwards.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.viewpager.widget.ViewPager

class PagerPageListener(
        private val host: CardsFragment
        ) : ViewPager.OnPageChangeListener {
    
    override fun onPageScrollStateChanged(state: Int) {}
    
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    
    /**
     * A position outside 0 to 4 leaves all five flags false and the actions view as it was.
     */
    override fun onPageSelected(position: Int) {
        host.showFirstTab.set(false)
        host.showSecondTab.set(false)
        host.showThirdTab.set(false)
        host.showFourthTab.set(false)
        host.showFifthTab.set(false)
        when (position) {
            0 -> {
                host.showFirstTab.set(true)
                host.binding.actionsView.visibility = View.VISIBLE
                // This runs 100 ms later on the pager's message queue; if the quick operations
                // binding is null by then, nothing changes.
                host.binding.pagerView.postDelayed({
                    host.quickOperationsBinding?.rwItems?.setIncludeEdge(
                        false
                    )
                }, 100)
            }

            1 -> {
                host.showSecondTab.set(true)
                host.binding.actionsView.visibility = View.VISIBLE
            }

            2 -> {
                host.showThirdTab.set(true)
                // The actions view is hidden only when the role is ROLE_NOT_CLIENT; any other
                // value, null included, shows it.
                if (host.viewModel.userRoleLiveData.value != AppConstants.ClientRole.ROLE_NOT_CLIENT) host.binding.actionsView.visibility = View.VISIBLE
                else host.binding.actionsView.visibility = View.GONE
            }

            3 -> {
                host.showFourthTab.set(true)
                host.binding.actionsView.visibility = View.VISIBLE
            }

            4 -> {
                host.showFifthTab.set(true)
                host.binding.actionsView.visibility = View.VISIBLE
                host.binding.pagerView.postDelayed({
                    host.opiBinding?.rwItems?.setIncludeEdge(
                        false
                    )
                }, 100)
            }
        }

    }
}

/** A grid page of actions: quick operations (page 0) or OPI (page 4) of the cards screen. */
class ActionsGridBinding(val rwItems: ActionsGridView)

/** A grid of actions whose spacing may or may not include the outer edges. */
class ActionsGridView(context: android.content.Context) : androidx.recyclerview.widget.RecyclerView(context) {
    /**
     * Starts true; only setIncludeEdge changes it.
     */
    var spacingIncludesEdge = true
        private set

    fun setIncludeEdge(include: Boolean) {
        spacingIncludesEdge = include
        // Invalidating item decorations lays the list out again, so decorations see the new edge
        // setting.
        invalidateItemDecorations()
    }
}
