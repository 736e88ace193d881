/*
 * Wires a RecyclerView with a composite adapter of recipient and heading delegates, plus a spacing
 * decoration. The decoration reads three dimension sizes once at construction. For each child it
 * looks up the view holder to choose offsets: recipients get a small bottom gap. A heading at
 * position 0 gets only bottom spacing, and any later heading gets both top and bottom spacing, so
 * the first heading sits flush with the list top.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RecyclerViewSetup2 {
  val adapter: CompositeAdapter

  constructor(view: RecyclerView, onSelected: (Any?) -> Unit) {
      adapter =
          CompositeAdapter(arrayOf(RecipientDelegate(onSelected), HeadingDelegate()))
      val itemDecoration = SpacingItemDecoration(view.getContext())

      view.setAdapter(adapter)
      view.addItemDecoration(itemDecoration)
  }

  class SpacingItemDecoration(context: Context) :
      RecyclerView.ItemDecoration() {
      val headerBottomSpacing: Int
      val itemBottomSpacing: Int
      val itemTopSpacing: Int

      init {
          headerBottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.ui_2dp)
          itemBottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.ui_12dp)
          itemTopSpacing = context.getResources().getDimensionPixelSize(R.dimen.ui_16dp)
      }

      override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State,
      ) {
          val viewPosition = parent.getChildLayoutPosition(view)
          // This lookup can return null, for example before the child is bound, and then no branch
          // matches and every offset stays zero.
          val viewHolder = parent.findViewHolderForLayoutPosition(viewPosition)
          val isRecipientHolder = viewHolder is RecipientDelegate.RecipientViewHolder

          if (isRecipientHolder) {
              outRect.bottom = headerBottomSpacing
          } else if (viewPosition == 0 && viewHolder is HeadingDelegate.HeadingViewHolder) {
              outRect.bottom = itemBottomSpacing
          } else if (viewHolder is HeadingDelegate.HeadingViewHolder) {
              outRect.top = itemTopSpacing
              outRect.bottom = itemBottomSpacing
          }
      }
  }
}
