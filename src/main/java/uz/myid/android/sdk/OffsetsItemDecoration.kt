/*
 * Applies per-item offsets chosen by a caller-supplied function to a RecyclerView whose adapter is
 * a ComposeRecyclerViewAdapter. For each child view, getItemOffsets finds its position and item
 * and passes resources, position, last position, item and the rect to fill to that function.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OffsetsItemDecoration(
    val offsets: (Resources, Int, Int, IdentifiedItem2, Rect) -> Unit
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter or layout manager the rect stays unchanged; any other adapter type
        // throws instead.
        if (parent.adapter == null) return
        if (parent.layoutManager == null) return
        if(!(parent.adapter is ComposeRecyclerViewAdapter)) {
            throw IllegalArgumentException("Incompatible adapter")
        }
        val layoutManager = parent.layoutManager ?: return
        val adapter = ( parent.adapter as ComposeRecyclerViewAdapter)
        val position = parent.getChildViewHolder(view).bindingAdapterPosition
        // A holder no longer bound to the adapter reports NO_POSITION and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val item: IdentifiedItem2 = adapter.currentList[position] ?: return
        // Last index, e.g. 4 for five items, letting the function detect the final item.
        val lastPosition = layoutManager.itemCount.dec()
        offsets(parent.context.resources, position, lastPosition, item, outRect)
    }
}
