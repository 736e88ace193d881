package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

/**
 * Spaces the payments list's category tiles: the rows from [headerCount] on (the index of the
 * first category, which PaymentCategoryScrollHandler keeps up to date) get a 4dp gap on each side;
 * the rows above them keep their own offsets.
 */
internal class GridItemDecoration : RecyclerView.ItemDecoration() {
    var headerCount: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position < headerCount) return
        val gap = parent.resources.getDimensionPixelSize(R.dimen.ui_8dp) / 2
        outRect.set(gap, gap, gap, gap)
    }
}
