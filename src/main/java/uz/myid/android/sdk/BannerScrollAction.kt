/*
 * Advances a banner stack by one item. When the recycler's layout manager is a
 * BannerStackLayoutManager, it smooth-scrolls to the position after the current one. Otherwise it
 * does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.banner.stackview.BannerStackLayoutManager

class BannerScrollAction(val recyclerView: BannerStackRecyclerView) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        val layoutManager = recyclerView.layoutManager
        val bannerManager = if (layoutManager is BannerStackLayoutManager) layoutManager else null
        if (bannerManager != null) {
            val nextItem = bannerManager.state.currentPosition + 1
            recyclerView.smoothScrollToPosition(nextItem)
        }
    }
}
