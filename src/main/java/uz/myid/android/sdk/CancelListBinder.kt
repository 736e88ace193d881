/*
 * Attaches a composite adapter and a spacing decoration to a RecyclerView. The adapter has one
 * card-item delegate, which gets the cancel-click callback. The wiring is done once in the
 * constructor, so building the binder is all a caller needs to do.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class CancelListBinder(
    view: RecyclerView,
    onCancelClick: ForwardValueFunctionRef,
) {

    val adapter = CompositeAdapter(
        CardItemAdapterDelegate(onCancelClick),
    )

    init {
        view.adapter = adapter
        view.addItemDecoration(SpacingDecoration(view.context))
    }

    class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

        /**
         * This is read in pixels when the decoration is created, so it is already scaled for the
         * screen density.
         */
        val spacing = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Each item gets space above it and to its right, and none on the left or below.
            outRect.set(0, spacing, spacing, 0)
        }
    }
}
