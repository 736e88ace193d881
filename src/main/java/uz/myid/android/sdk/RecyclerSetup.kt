/*
 * Attaches a card list to a RecyclerView at construction: the click callback goes into a
 * CardListAdapter wrapped by a CompositeAdapter, and every item gets spacing offsets.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RecyclerSetup(view: RecyclerView, onCardClick: CardSelectedFunction) {

    val adapter = CompositeAdapter(
        CardListAdapter(
            onCardClick
        )
    )

    class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val spacing = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Each item gets ui_2dp of space above and to its right, and none to the left or
            // below.
            outRect.set(0, spacing, spacing, 0)
        }
    }

    init {
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration(view.context))
    }
}
