/*
 * Attaches a ListAdapter2 built from an item-click delegate and empty and retry handlers to a
 * RecyclerView. It also turns off item animations and adds spacing between rows.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RecyclerViewSetup(
    view: RecyclerView,
    onItemClick: ItemClickListener,
    onEmptyClick: EmptyClickListener,
    onRetryClick: RetryClickListener
) {
    val adapter: ListAdapter2

    init {
        adapter = ListAdapter2(
            arrayOf(
                ItemClickDelegate(onItemClick)
            ),
            onEmptyClick,
            EmptyStateProvider,
            onRetryClick
        )
        view.adapter = adapter
        view.itemAnimator = null
        view.addItemDecoration(SpacingItemDecoration(view.context))
    }

    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_1dp)
        val largeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 gets no top gap, and any other position gets the ui_1dp gap. Both sides
            // get ui_16dp insets, so rows are separated without extra space above the list.
            val isFirst = parent.getChildViewHolder(view).bindingAdapterPosition == 0
            val topSpacing = if (isFirst) 0 else smallSpacing
            outRect.set(largeSpacing, topSpacing, largeSpacing, 0)
        }
    }
}
