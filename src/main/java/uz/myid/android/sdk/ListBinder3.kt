/*
 * Wires a RecyclerView to a composite adapter whose single delegate forwards saved-payment item
 * clicks to the given callback, and adds a decoration that spaces the rows. All setup runs in the
 * constructor, so the view is ready once the binder exists.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class ListBinder3(
    view: RecyclerView,
    onListItemClick: (SavedPaymentListItem) -> Unit,
) {
    val adapter = CompositeAdapter(
        arrayOf(
            ItemClickDelegate(onListItemClick)
        )
    )

    init {
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration(view.context))
    }

    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Both spacings are read once, in pixels, when the decoration is created.
         */
        private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.ui_1dp)
        private val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Position 0 gets no top gap, and every other row gets the ui_1dp size. All rows get
            // the ui_16dp size on the left and right. A holder with no position (-1) falls into
            // the else branch.
            val top = when (parent.getChildViewHolder(view).bindingAdapterPosition) {
                0 -> 0
                else -> verticalSpacing
            }
            outRect.set(horizontalSpacing, top, horizontalSpacing, 0)
        }
    }
}
