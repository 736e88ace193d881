/*
 * Gives each RecyclerView row spacing chosen by the type of its view holder. The three pixel sizes
 * are read from dimension resources once, when the decoration is built, and getItemOffsets only
 * picks among them.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing8 = context.resources.getDimensionPixelSize(R.dimen.ui_8dp)
    private val spacing12 = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
    private val spacing16 = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The holder is looked up by the child's layout position; when none is found or its type
        // is not listed, no branch runs and outRect keeps the values it came with.
        when (parent.findViewHolderForLayoutPosition(parent.getChildLayoutPosition(view))) {
            is BalanceAdapterDelegate.BalanceViewHolder -> {
                outRect.bottom = spacing8
            }
            is ButtonAdapter.ButtonViewHolder -> {
                outRect.bottom = spacing8
            }
            is HeaderAdapterDelegate.HeaderViewHolder -> {
                outRect.top = spacing12
            }
            is ButtonActionHolder.ButtonViewHolder -> {
                // This is ButtonActionHolder's holder, not ButtonAdapter's same-named one above,
                // so it gets 16 on three sides instead of 8 below.
                outRect.left = spacing16
                outRect.right = spacing16
                outRect.bottom = spacing16
            }
            is ClickableAdapter.ClickableViewHolder -> {
                outRect.left = spacing16
                outRect.right = spacing16
                outRect.bottom = spacing12
            }
            is ItemAdapter.ItemViewHolder ->{
                outRect.bottom = spacing16
            }
            is CarouselViewHolder -> {
                outRect.bottom = spacing16
            }
            is PaymentItemDelegate.ViewHolder -> {
                outRect.left = spacing16
                outRect.right = spacing16
                outRect.bottom = spacing8
            }
        }
    }
}
