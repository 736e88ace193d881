/*
 * Adds grid spacing around payment-category and spacer items in a GridLayoutManager. One ui_4dp
 * gap is split across each row's columns, and a top gap is added from the second row on. Other
 * view holders and other layout managers get no offsets.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapterPosition = parent.getChildLayoutPosition(view)
        
        // The holder may be null while the child is not yet bound to a position, and then the item
        // gets no offset.
        val viewHolder = parent.findViewHolderForLayoutPosition(adapterPosition)
        
        if (
            viewHolder !is PaymentCategoryAdapter.PaymentCategoryViewHolder &&
            viewHolder !is SpacerItemAdapter.SpacerViewHolder
            ) {
            return
        }
        
        val spacing =
            parent
                .resources
                .getDimensionPixelSize(R.dimen.ui_4dp)
        val position = parent.getChildAdapterPosition(view)
        
        val layoutManager = parent.layoutManager
        val gridLayoutManager = when (layoutManager) {
            is GridLayoutManager -> layoutManager as GridLayoutManager
            else -> return
        }
        
        val spanCount = gridLayoutManager.spanCount
        
        // The column comes from the adapter position, which assumes every item takes exactly one
        // span.
        val column = position % spanCount
        
        // With spanCount 3 and spacing 12, column 0 gets left 12 and right 4, column 1 gets 8 and
        // 8, and column 2 gets 4 and 12. Each inner gap therefore adds up to 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
