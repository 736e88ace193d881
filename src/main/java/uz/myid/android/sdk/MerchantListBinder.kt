/*
 * Sets up a RecyclerView as a vertical merchant list driven by a CompositeAdapter with a single
 * MerchantDelegate, and spaces the rows with an item decoration. The binder creates the adapter
 * and exposes it as a field for the caller to use.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class MerchantListBinder(
    recyclerView: RecyclerView,
    onClickMerchant: MerchantClickListener,
) {

    val adapter = CompositeAdapter(
        arrayOf<AdapterDelegate<*, *>>(
            MerchantDelegate(onClickMerchant, true)
        )
    ).apply {
        // Stable ids let RecyclerView match views to items across data changes.
        setHasStableIds(true)
    }

    init {
        recyclerView.apply {
            this.adapter = this@MerchantListBinder.adapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, changes are drawn at once without animation.
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(context))

            setRecycledViewPool(recycledViewPool)
        }
    }

    /**
     * Reads its three spacings from dimension resources once at construction, so they are already
     * in device pixels.
     */
    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        val firstItemTop = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)
        val lastItemBottom = context.resources.getDimensionPixelSize(R.dimen.ui_24dp)
        val sideSpacing = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val viewHolder = parent.getChildViewHolder(view)
            // Without an attached adapter no offsets are set and the rect stays as passed in.
            parent.adapter?.let { adapter ->
                val itemCount = adapter.itemCount
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                val isLastItem = viewHolder is OnSpotMerchantDelegate.ItemViewHolder

                // With three rows, row 0 gets a 24dp top and rows 1 and 2 get 2dp, and only row 2
                // gets a 24dp bottom. The 16dp side insets depend on the holder type,
                // OnSpotMerchantDelegate.ItemViewHolder, not on position.
                outRect.set(
                    if (isLastItem) sideSpacing else 0,
                    if (bindingAdapterPosition == 0) lastItemBottom else firstItemTop,
                    if (isLastItem) sideSpacing else 0,
                    if (bindingAdapterPosition == itemCount - 1) lastItemBottom else 0,
                )
            }
        }
    }
}
