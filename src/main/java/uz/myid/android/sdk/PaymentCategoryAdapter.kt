/*
 * Delegate that creates and binds payment category views in a list adapter. It claims only
 * PaymentCategoryItem entries and forwards clicks through a dispatcher that holds the adapter and
 * the clicked item.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PaymentCategoryAdapter(
    onClick: PaymentCategoryClickHandler
) : AdapterDelegate<PaymentCategoryItem, PaymentCategoryAdapter.PaymentCategoryViewHolder>() {
    /**
     * The click handler passed in is stored typed as a function of a PaymentCategoryItem.
     */
    val onClick: Function1<PaymentCategoryItem, Unit> = onClick

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = PaymentCategoryView(context)
        return PaymentCategoryViewHolder(view)
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is PaymentCategoryItem
    }

    inner class PaymentCategoryViewHolder(
        val view: PaymentCategoryView
    ) : AdapterDelegate.ItemViewHolder(view, 0) {

        /**
         * Hides and stops the shimmer placeholder (GONE) and shows the content (VISIBLE) before
         * setting the title, background color, cashback badge and icon. A new click listener is
         * attached on every bind, so a recycled view always reports its current item.
         */
        override fun bind(item: ListItemPayload) {
            val categoryItem = item as PaymentCategoryItem
            val binding = view.binding
            val shimmer = binding.shimmerLayout
            shimmer.hideShimmer()
            shimmer.setVisibility(8)
            val content = binding.paymentCategoryContent
            content.setVisibility(0)
            view.setTitle(categoryItem.title)
            view.setBackgroundColor(categoryItem.backgroundColor)
            view.setCashbackBadgePercentage(categoryItem.cashbackBadgePercentage)
            view.setIcon(categoryItem.icon)
            view.setOnClickListener(ClickDispatcher(5, this@PaymentCategoryAdapter, categoryItem))
        }
    }
}
