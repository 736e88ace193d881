/*
 * Adds vertical gaps around RecyclerView rows based on their view holder type. The four pixel
 * sizes are read from dimension resources once, at construction.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

internal class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerSize: Int = context.resources.getDimensionPixelSize(R.dimen.ui_1dp)
    private val largeSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
    private val smallSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_8dp)
    private val sectionSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The holder lookup can return null, for example for a view that is not laid out yet; then
        // no branch matches and no offset is set.
        val vh = parent.findViewHolderForLayoutPosition(parent.getChildLayoutPosition(view))
        when (vh) {
            is GroupNameAdapter.GroupNameViewHolder -> {
                // Group name rows get the large gap above and the small gap below.
                outRect.top = largeSpacing
                outRect.bottom = smallSpacing
            }

            is HeadingDelegate.HeadingViewHolder -> {
                // Headings get the widest gap above, so they set off a new section.
                outRect.top = sectionSpacing
                outRect.bottom = largeSpacing
            }

            is WalletCardDelegate.CardViewHolder, is ListItemDelegate.ListItemViewHolder -> {
                // Cards and list items get only a divider-sized gap below, so that thin strip
                // separates the rows. Holder types not listed here get no offset.
                outRect.bottom = dividerSize
            }
        }
    }
}
