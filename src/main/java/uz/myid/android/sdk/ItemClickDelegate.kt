/*
 * Renders SavedPaymentListItem rows with SavedPaymentItemView and forwards each row tap to
 * onClick. isForViewType claims only saved-payment items, and each created holder fills its view
 * from the bound item.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.balance.BalanceTextView

class ItemClickDelegate(
    val onClick: (SavedPaymentListItem) -> Unit
) : AdapterDelegate<SavedPaymentListItem, ItemClickDelegate.SavedPaymentViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is SavedPaymentListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SavedPaymentItemView(parent.context)
        return SavedPaymentViewHolder(view)
    }

    inner class SavedPaymentViewHolder(
        val view: SavedPaymentItemView
    ) : AdapterDelegate.ItemViewHolder(view, 0) {

        override fun bind(item: ListItemPayload) {
            // The cast relies on the delegate receiving only items that isForViewType accepted.
            // Any other item throws ClassCastException.
            item as SavedPaymentListItem
            // A missing subtitle, or one that resolves to null, sets empty text, so a recycled row
            // never keeps an old subtitle.
            if (item.subtitle != null) {
                view.setSubtitle(item.subtitle.resolve(view.context) ?: "")
            } else {
                view.setSubtitle("")
            }

            SavedPaymentItemView.bindIcon(view, item.iconUrl)

            val currency = item.currency?.resolve(view.context)

            val favoritesAmountColor = BalanceTextView.BalanceType.Default

            // The balance is shown only when both the sum and the resolved currency exist.
            // Otherwise it is GONE and takes no space.
            if (item.sum != null && currency != null) {
                view.balanceView.visibility = View.VISIBLE
                view.balanceView.setBalanceType(favoritesAmountColor)
                view.balanceView.setBalance(currency, item.sum)
            } else {
                view.balanceView.visibility = View.GONE
            }

            view.setLabel(item.label)

            // The listener is replaced on every bind, so a recycled view reports the item it
            // currently shows.
            view.setOnClickListener { onClick(item) }
            view.title = item.title.resolve(view.context)
        }
    }
}
