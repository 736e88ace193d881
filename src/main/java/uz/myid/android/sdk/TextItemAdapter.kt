/*
 * Shows TextHeaderListItem entries as heading-styled text views. A decoration adds side and bottom
 * spacing to those rows alone.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

public class TextItemAdapter : AdapterDelegate<TextHeaderListItem, TextItemAdapter.TextViewHolder>() {
    public inner class TextViewHolder constructor(
        view: AnorTextView
    ) : AdapterDelegate.ItemViewHolder(view, 0) {
        public val textView: AnorTextView = view

        /**
         * The cast throws for any other item type; isForViewType keeps other types away from this
         * delegate.
         */
        public override fun bind(item: ListItemPayload) {
            (item as TextHeaderListItem).let {
                textView.apply {
                    // When both resId and text are set, text is applied last and wins. When
                    // neither is set, a recycled view keeps its old text.
                    it.resId?.let { resId ->
                        setText(resId.toInt())
                    }
                    it.text?.let { text ->
                        setText(text)
                    }
                }
            }
        }
    }

    public class SpacingDecoration : RecyclerView.ItemDecoration() {
        public override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The holder can be null while layout is still in progress, and then no offsets are
            // added.
            if (parent.findViewHolderForLayoutPosition(parent.getChildLayoutPosition(view)) is TextItemAdapter.TextViewHolder) {
                val bottomOffset = parent.resources.getDimensionPixelSize(R.dimen.ui_12dp)
                outRect.left = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
                // Both sides get 16dp and the bottom gets 12dp.
                outRect.right = outRect.left
                outRect.bottom = bottomOffset
            }
        }
    }

    public override fun isForViewType(item: ListItemPayload): Boolean =
        item is TextHeaderListItem

    /**
     * The view is created in code with the heading style and no layout params.
     */
    public override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder =
        AnorTextView(parent.context).apply { setTextAppearance(TypographyStyle.HeadingXLarge) }.let { TextViewHolder(it) }
}
