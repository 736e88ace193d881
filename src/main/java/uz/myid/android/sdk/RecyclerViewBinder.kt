/*
 * Wires a RecyclerView to a CompositeAdapter wrapping a CardListAdapter that forwards clicks to
 * the given reference. It also adds a decoration that spaces the items, and exposes the adapter so
 * callers can feed it data.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RecyclerViewBinder(
    view: RecyclerView,
    onClick: CardSelectedReference
) {
    val adapter: CompositeAdapter

    init {
        adapter = CompositeAdapter(
            CardListAdapter(
                onClick = onClick
            )
        )
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration(view.context))
    }

    class SpacingItemDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {

        /**
         * The ui_2dp dimension is read once per decoration and converted to whole pixels.
         */
        val spacing = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Rect.set takes left, top, right and bottom, so each item gets spacing above and to
            // its right, and none on the left or bottom.
            outRect.set(0, spacing, spacing, 0)
        }
    }
}
