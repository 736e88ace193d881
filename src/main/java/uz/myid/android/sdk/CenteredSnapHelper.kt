package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.C
import androidx.recyclerview.widget.D
import androidx.recyclerview.widget.E
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y

/**
 * Привязывает прокрутку к первому элементу, видимому хотя бы наполовину, иначе к следующему
 */
class CenteredSnapHelper: y() {
    var verticalHelper: D? = null
    var horizontalHelper: C? = null

    fun findCenteredChild(layoutManager: RecyclerView.LayoutManager, orientationHelper: E): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val atEndOfList =
                layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)
            if (firstVisibleItem == RecyclerView.NO_POSITION || atEndOfList) return null
            val firstChild = layoutManager.findViewByPosition(firstVisibleItem)

            if (orientationHelper.b(firstChild) >= orientationHelper.c(firstChild) / 2 && orientationHelper.b(
                    firstChild
                ) > 0
            ) firstChild
            else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) null
            else layoutManager.findViewByPosition(firstVisibleItem + 1)

        } else super.findSnapView(layoutManager)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) horizontalHelper = C(layoutManager)
            out[0] =
                horizontalHelper!!.e(targetView) - horizontalHelper!!.a.paddingLeft
        } else out[0] = 0
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) verticalHelper = D(layoutManager)
            out[1] = verticalHelper!!.e(targetView) - verticalHelper!!.a.paddingTop
        }
        return out // [x,y]
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) horizontalHelper = C(layoutManager)
                findCenteredChild(layoutManager, horizontalHelper!!)
            } else {
                if (verticalHelper == null) verticalHelper = D(layoutManager)
                findCenteredChild(layoutManager, verticalHelper!!)
            }
        } else super.findSnapView(layoutManager)
    }
}
