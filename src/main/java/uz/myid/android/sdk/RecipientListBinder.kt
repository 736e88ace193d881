/*
 * Attaches a composite adapter to a RecyclerView and adds spacing between items. The adapter wraps
 * a card list adapter that reports clicks through the given handler.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class RecipientListBinder(view: RecyclerView, onClick: CardSelectedHandler) {

    val adapter = CompositeAdapter(CardListAdapter(onClick))

    init {
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration(view.context))
    }

    class SpacingItemDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {
        val spacing = context.resources.getDimensionPixelSize(R.dimen.ui_2dp)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Kotlin's indexed-set operator calls Rect.set(left, top, right, bottom), so each item
            // gets 0 left, spacing top, spacing right and 0 bottom.
            outRect[0, spacing, spacing] = 0
        }
    }
}
