/*
 * Turns the end of a drag or fling on a banner stack into a scripted scroll, so SnapHelper never
 * moves views itself. findSnapView offers the current banner only while it is offset.
 * findTargetSnapPosition records the horizontal fling speed. calculateDistanceToFinalSnap weighs
 * that speed and the drag offset to start either a swipe scroller or a cancel scroller. Layout
 * managers other than BannerStackLayoutManager get no snap view and NO_POSITION.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import uz.gallenex.uikit.view.banner.stackview.BannerStackLayoutManager
import uz.myid.android.sdk.BannerSwipeScroller.ScrollType.MANUAL_CANCEL
import uz.myid.android.sdk.BannerSwipeScroller.ScrollType.MANUAL_SWIPE

internal class BannerStackSnapHelper : SnapHelper() {

    /**
     * Absolute horizontal fling speed from the last findTargetSnapPosition call; it is cleared
     * only after a swipe that goes through.
     */
    private var lastFlingVelocity = 0

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is BannerStackLayoutManager) {
            val currentViewPosition = layoutManager.state.currentPosition
            // A banner at rest has no translation, so null here means there is nothing to snap.
            val view: View? = layoutManager.findViewByPosition(currentViewPosition)?.takeIf {
                it.translationX != 0f || it.translationY != 0f
            }
            return view
        }

        return null
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        lastFlingVelocity = abs(velocityX)
        return if (layoutManager is BannerStackLayoutManager) {
            layoutManager.state.currentPosition
        } else {
            RecyclerView.NO_POSITION
        }
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
    ): IntArray {
        val translationPx = targetView.translationX.toInt()

        if (layoutManager is BannerStackLayoutManager &&
            layoutManager.findViewByPosition(layoutManager.state.currentPosition) != null &&
            translationPx != 0
        ) {
            val swipeDirection: BannerStackLayoutManager = layoutManager
            // Share of the width dragged: 350 px of a 1000 px banner gives 0.35, which passes the
            // 0.3 threshold. 200 px gives 0.2, which then needs a fling above 4000 to count.
            val swipeProgress = abs(translationPx) / targetView.width.toFloat()
            val state = swipeDirection.state

            val isSwipeProgressConsiderable = swipeProgress > 0.3f
            val isFlingVelocityConsiderable: Boolean =
                lastFlingVelocity > 4000

            if (isSwipeProgressConsiderable || isFlingVelocityConsiderable) {
                state.nextPosition = state.currentPosition + 1
                lastFlingVelocity = 0 // Делаем принудительную остановку
                BannerSwipeScroller(swipeDirection, MANUAL_SWIPE).run {
                    targetPosition = state.currentPosition
                    swipeDirection.startSmoothScroll(this)
                }
            } else {
                BannerSwipeScroller(swipeDirection, MANUAL_CANCEL).run {
                    targetPosition = state.currentPosition
                    swipeDirection.startSmoothScroll(this)
                }
            }
        }

        // Zero distance, since the scroller started above does all the movement.
        return intArrayOf(0, 0)
    }
}
