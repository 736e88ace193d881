/*
 * RecyclerView adapter delegate that draws RecipientListItem2 rows as MerchantView cells.
 * isForViewType claims those rows, createViewHolder builds a fresh MerchantView, and bind fills in
 * subtitle, icon, cashback, installment badge and title. Tapping a row passes its item to the
 * click listener given at construction.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class ShopDelegate(
    onClick: MerchantClickListener
) : AdapterDelegate<RecipientListItem2, ShopDelegate.ShopViewHolder>() {

    val onClick: (RecipientListItem2) -> Unit = onClick

    override fun isForViewType(item: ListItemPayload) = item is RecipientListItem2

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ShopViewHolder(MerchantView(parent.context))
    }

    inner class ShopViewHolder(val view: MerchantView) : AdapterDelegate.ItemViewHolder(view, 0) {
        override fun bind(payload: ListItemPayload) {
            // The cast is safe only because isForViewType routes just RecipientListItem2 payloads
            // here.
            val item = payload as RecipientListItem2
            view.apply {
                // A null subtitle is set as empty text, which hides it, so a recycled view never
                // keeps an earlier row's subtitle.
                setSubtitle(item.subtitle ?: "")

                // The shop icon shows while the image loads or when it fails, and the loaded image
                // fades in.
                iconCell.load(item.imageUrl) {
                    placeholder(R.drawable.ic_shop)
                    crossfade(true)
                }
                setCashbackPercentage(item.cashbackPercentage)
                setInstallmentBadgeVisibility(item.installmentBadgeVisible)
                setTitle(item.title)
                // The listener is replaced on every bind, so a recycled view reports its current
                // item, not an earlier one.
                setOnClickListener { onClick.invoke(item) }
            }
        }
    }
}
