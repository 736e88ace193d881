/*
 * Renders HeadingItem payloads in a delegated list: isForItem claims only HeadingItem,
 * onCreateViewHolder makes a bare text view, and bind restyles and fills that view for each item.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import uz.gallenex.uikit.view.textview.AnorTextView

internal class HeadingDelegate : AdapterDelegate<HeadingItem, HeadingDelegate.HeadingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): HeadingViewHolder =
        HeadingViewHolder(
            AnorTextView(parent.context).apply {
                setTextAppearance(TypographyStyle.HeadingLarge)
            }
        )

    override fun isForItem(item: ListItemPayload): Boolean = item is HeadingItem

    inner class HeadingViewHolder(
        private val textView: AnorTextView
    ) : ItemViewHolder(textView) {

        override fun bind(payload: ListItemPayload) {
            // The cast relies on isForItem routing only HeadingItem here; any other payload throws
            // ClassCastException.
            val heading = payload as HeadingItem
            with(textView) {
                setTextAppearance(heading.textStyle)
                text = heading.text.resolve(context)
            }
        }
    }
}
