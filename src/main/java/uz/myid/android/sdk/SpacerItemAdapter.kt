/*
 * Supplies shimmer placeholder rows to a delegating list adapter. It claims ShimmerCommonListItem
 * payloads and builds one full-width ShimmerPlaceholderLayout per row. On bind it sizes, colors
 * and spaces the placeholder from the item's dp fields and type. Every field is set on each bind,
 * so a recycled holder keeps nothing from its previous item.
 */
package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SpacerItemAdapter : AdapterDelegate<ShimmerCommonListItem, SpacerItemAdapter.SpacerViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is ShimmerCommonListItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val shimmerPlaceholderLayout = ShimmerPlaceholderLayout(context, null)
        shimmerPlaceholderLayout.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return SpacerViewHolder(shimmerPlaceholderLayout)
    }

    inner class SpacerViewHolder(
        val view: ShimmerPlaceholderLayout,
    ) : ItemViewHolder(view, 0) {
        override fun bind(item: ListItemPayload) {
            val shimmer = item as ShimmerCommonListItem
            // A null widthDp gives MATCH_PARENT, while the height is always taken from heightDp.
            val widthPx = shimmer.widthDp?.let { dpToPx(it, view.context) } ?: ViewGroup.LayoutParams.MATCH_PARENT
            val heightPx = dpToPx(shimmer.heightDp, view.context)
            view.placeholderView.layoutParams = view.placeholderView.layoutParams.apply {
                width = widthPx
                height = heightPx
            }
            // The colors depend on the item's type, and they feed both the placeholder tint and
            // the shimmer.
            val colors = ShimmerColorUtils.resolveColors(view.context, shimmer.type)
            view.placeholderView.backgroundTintList = ColorStateList.valueOf(colors.shimmerColor)
            view.setShimmer(ShimmerColorUtils.createShimmer(colors))
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = shimmer.topMarginDp?.let { dpToPx(it, view.context) } ?: 0
                bottomMargin = shimmer.bottomMarginDp?.let { dpToPx(it, view.context) } ?: 0
                leftMargin = shimmer.leftMarginDp?.let { dpToPx(it, view.context) } ?: 0
                rightMargin = shimmer.rightMarginDp?.let { dpToPx(it, view.context) } ?: 0
                view.layoutParams = this
            }
        }
    }
}
