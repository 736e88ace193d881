/*
 * Builds each category tile in code, with no layout file: a vertical LinearLayout holding the
 * icon, the name and the cashback label. The view holder keeps the three child views, so bind only
 * fills them in and rewires the click for each item.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem

/**
 * A payment category tile of the payments list (two of the grid's six spans): its icon, its name
 * and, for a category with cashback, the percentage; a tap opens the category.
 */
internal class PaymentCategoryDelegate(
    private val onClickPaymentCategory: PaymentCategoryClickListener,
) : AdapterDelegate<PaymentCategoryListItem, PaymentCategoryDelegate.PaymentCategoryViewHolder>() {

    /**
     * Claims an item only when it is a PaymentCategoryListItem.
     */
    override fun isForViewType(item: ListItemPayload): Boolean = item is PaymentCategoryListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // getDimensionPixelSize turns the dimension resources into pixels for the current screen
        // density.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.ui_48dp)
        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_8dp)
        val icon = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(iconSize, iconSize) }
        val name = TextView(context).apply {
            gravity = Gravity.CENTER
            // The name is capped at two lines, so a long category name cannot stretch the tile's
            // height without limit.
            maxLines = 2
        }
        val cashback = TextView(context)
        val tile = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // The tile fills whatever width its cell gives it and wraps its height around the
            // three children.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The order of the addView calls sets the vertical order: icon on top, then name, then
            // cashback.
            addView(icon)
            addView(name)
            addView(cashback)
        }
        return PaymentCategoryViewHolder(tile, icon, name, cashback)
    }

    inner class PaymentCategoryViewHolder(
        view: LinearLayout,
        private val icon: ImageView,
        private val name: TextView,
        private val cashback: TextView,
    ) : ItemViewHolder(view) {

        override fun bind(item: ListItemPayload) {
            // This is a cast, not a check: any other payload type would throw ClassCastException
            // here.
            item as PaymentCategoryListItem
            name.text = item.name
            cashback.text = item.cashbackPercentageText
            // A null text hides the label entirely (isVisible false means GONE). An empty string
            // still counts as present and stays visible.
            cashback.isVisible = item.cashbackPercentageText != null
            // Without a logo, or until it arrives, the tile shows the plain placeholder.
            Glide.with(icon).load(item.iconUrl).placeholder(R.drawable.icon_percent_with_bg).into(icon)
            // The listener is set on every bind because a recycled holder can show another item,
            // and the lambda captures the current one.
            itemView.setOnClickListener { onClickPaymentCategory(item) }
        }
    }
}
