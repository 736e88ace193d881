/*
 * Adapter delegate that shows PaymentAddListItem entries as full-width PaymentCardView rows. The
 * adapter calls isForViewType to route items here, onCreateViewHolder builds the view, and the
 * holder's bind fills in title, subtitle, card number, cashback and icon. Item clicks go to the
 * onClick callback supplied by the caller.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class WalletCardDelegate(
    private val onClick: (PaymentAddListItem) -> Unit,
) : AdapterDelegate<PaymentAddListItem, WalletCardDelegate.CardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val cardView = PaymentCardView(parent.context, null).apply {
            // RecyclerView layout params make the card span the list width and wrap its content
            // height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CardViewHolder(cardView)
    }

    override fun isForViewType(item: ListItemPayload): Boolean =
        item is PaymentAddListItem

    inner class CardViewHolder(private val card: PaymentCardView) : ItemViewHolder(card) {
        override fun bind(item: ListItemPayload) {
            // This cast depends on isForViewType sending only PaymentAddListItem to this delegate.
            // Any other item would throw.
            item as PaymentAddListItem
            card.setTitle(item.title.resolve(card.context))
            card.setSubtitle(item.subTitle?.resolve(card.context))
            // The listener is set again on every bind, so a recycled view reports the item it
            // currently shows.
            card.setOnClickListener { onClick.invoke(item) }

            val controller: CardViewController = card.controller

            // Show card number when present
            val maskedNumber = item.cardNumber
            if (maskedNumber != null) {
                controller.b(maskedNumber, item.cardType)
            }

            // Show or hide cashback
            card.setCashbackPercentage(item.cashbackPercentage)

            // Show LocalIcon or RemoteIcon
            if (item.iconRes != null) {
                // A local icon resource takes priority. Only when it is null is the remote logo
                // URL loaded, with no placeholder and the item's error drawable.
                controller.c(item.iconRes, item.iconTint, item.iconBgAttr)
            } else {
                controller.a(item.logoUrl, placeholderResId = null, errorResId = item.errorDrawableResId)
            }
        }
    }
}
