/*
 * Chooses which child a LinearLayoutManager list snaps to and how far to scroll so that child's
 * start meets the padded start edge. findSnapView picks the orientation helper, findCenteredChild
 * picks the view, and RecyclerView then asks calculateDistanceToFinalSnap for the offset. Each
 * orientation helper is created on first use and then kept in the fields below.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Привязывает прокрутку к первому элементу, видимому хотя бы наполовину, иначе к следующему
 */
class CenteredSnapHelper: LinearSnapHelper() {
    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null

    /**
     * Returns the first visible child when at least half of it is still on screen, otherwise the
     * one after it. For example, a 200 px item whose end is at 120 stays (120 >= 100), but at 80
     * the next item is chosen. Returns null, so no snap happens, when nothing is visible or the
     * last item is already fully shown.
     */
    fun findCenteredChild(layoutManager: RecyclerView.LayoutManager, orientationHelper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val atEndOfList =
                layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)
            if (firstVisibleItem == RecyclerView.NO_POSITION || atEndOfList) return null
            val firstChild = layoutManager.findViewByPosition(firstVisibleItem)

            if (orientationHelper.getDecoratedEnd(firstChild) >= orientationHelper.getDecoratedMeasurement(firstChild) / 2 && orientationHelper.getDecoratedEnd(
                    firstChild
                ) > 0
            ) firstChild
            else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) null
            else layoutManager.findViewByPosition(firstVisibleItem + 1)

        } else super.findSnapView(layoutManager)
    }

    /**
     * The offset is the target's decorated start minus the start padding, so a start at 40 with 16
     * padding scrolls by 24. An axis that cannot scroll keeps 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            out[0] =
                horizontalHelper!!.getDecoratedStart(targetView) - horizontalHelper!!.startAfterPadding
        } else out[0] = 0
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            out[1] = verticalHelper!!.getDecoratedStart(targetView) - verticalHelper!!.startAfterPadding
        }
        return out // [x,y]
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                findCenteredChild(layoutManager, horizontalHelper!!)
            } else {
                if (verticalHelper == null) verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                findCenteredChild(layoutManager, verticalHelper!!)
            }
        } else super.findSnapView(layoutManager)
    }
}
