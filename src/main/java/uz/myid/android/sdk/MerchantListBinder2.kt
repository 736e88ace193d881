/*
 * Wires a RecyclerView to a composite adapter of merchant and text item delegates, turns off item
 * animation and adds position-based spacing.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class MerchantListBinder2(view: RecyclerView, onClickMerchant: MerchantClickListener) {
    val adapter: CompositeAdapter

    init {
        val pes = arrayOf<AdapterDelegate<*, *>>(MerchantDelegate(onClickMerchant, false), TextItemAdapter())

        adapter = CompositeAdapter(pes)
        adapter.setHasStableIds(true)

        view.adapter = adapter
        view.itemAnimator = null

        view.addItemDecoration(MerchantSpacingDecoration(view.context))
    }

    class MerchantSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        val sideSpace = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        val dividerSpace = context.resources.getDimensionPixelSize(R.dimen.ui_1dp)
        val edgeSpace = context.resources.getDimensionPixelSize(R.dimen.ui_24dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val holder = parent.getChildViewHolder(view)
            val adapter = parent.adapter ?: return
            val childCount = adapter.itemCount
            val count = holder.bindingAdapterPosition
            // Only OnSpotMerchantDelegate holders get side padding, so other rows span the full
            // width.
            val isDelegate = holder is OnSpotMerchantDelegate.ItemViewHolder

            // With 3 items, position 0 gets edgeSpace on top, 1 gets dividerSpace on top, and 2
            // gets dividerSpace on top and edgeSpace below; a removed view's position of -1
            // matches neither edge.
            outRect.set(
                if (isDelegate) sideSpace else 0,
                if (count == 0) edgeSpace else dividerSpace,
                if (isDelegate) sideSpace else 0,
                if (count == childCount - 1) edgeSpace else 0
            )
        }
    }
}
