/*
 * Runnable that moves the given pager to page 0 without a scroll animation each time it runs.
 */
package uz.myid.android.sdk

import androidx.viewpager.widget.ViewPager
import uz.gallenex.retail.utils.view.CustomViewPager

class SelectPageRunnable(
    viewPager: CustomViewPager
) : Runnable {
    private val vpHome: ViewPager = viewPager
    private val page = 0

    override fun run() {
        vpHome.setCurrentItem(page, false)
    }
}
