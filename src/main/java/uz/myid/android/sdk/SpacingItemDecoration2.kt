/*
 * Sets RecyclerView item spacing by view-holder type. Wallet cards get a medium gap above.
 * Headings get a large gap above and a medium gap below. Partner rows get a small gap below. The
 * three pixel sizes are read once from dimension resources when the decoration is built.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class SpacingItemDecoration2(context: Context): RecyclerView.ItemDecoration() {
    private val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)
    private val largeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_24dp)
    private val mediumSpacing: Int =
        context.resources.getDimensionPixelSize(R.dimen.ui_12dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A null holder matches no type and falls to the else branch. The outRect is reset there
        // too, so no earlier offsets remain.
        when (parent.findViewHolderForLayoutPosition(parent.getChildLayoutPosition(view))) {
            is WalletCardDelegate.CardViewHolder -> outRect.set(0, mediumSpacing, 0, 0)
            is HeadingDelegate.HeadingViewHolder -> outRect.set(0, largeSpacing, 0, mediumSpacing)
            is PartnerAdapter.PartnerViewHolder -> outRect.set(0, 0, 0, smallSpacing)
            else -> outRect.set(0, 0, 0, 0)
        }
    }
}
