/*
 * Adapter delegate that claims MyCardListItem rows and shows each one in a small regular MyCard.
 * It wires the card's cancel icon to the constructor callback, which receives the bound item.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.badge.CardNumberBadge
import uz.gallenex.uikit.view.cell.card.MyCard
import uz.gallenex.uikit.view.cell.card.MyCardSize
import uz.gallenex.uikit.view.cell.card.MyCardType
import uz.anormobile.retail.R

class CardItemAdapterDelegate(private val onClickCancelIcon: (cardListItem: MyCardListItem) -> Unit) :
    ItemDelegate<MyCardListItem, CardItemAdapterDelegate.CardItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CardItemViewHolder(MyCard(parent.context, null))
    }

    override fun isForViewType(item: ListItemPayload): Boolean {
        return item is MyCardListItem
    }

    /**
     * This is an inner class, so the holder can reach onClickCancelIcon from the enclosing
     * delegate.
     */
    inner class CardItemViewHolder(private val cardView: MyCard) :
        ItemDelegate.ItemViewHolder<MyCardListItem>(cardView, 0) {
        override fun onBindViewHolder(item: MyCardListItem) {
            cardView.apply {
                setCardSize(MyCardSize.SMALL)
                setCardType(MyCardType.REGULAR)
                // The listener is replaced on every bind, so a recycled view reports the item it
                // currently shows.
                setOnCancelIconClickListener { onClickCancelIcon.invoke(item) }
                setActionIconVisibility(false)
                // Without a logo resource, a generic bank_card drawable with a theme-attribute
                // background is shown. With a resource, no background color is set here.
                item.logoRes?.let { setLogo(it) } ?: run {
                    setLogo(R.drawable.bank_card)
                    setLogoBackgroundColor(
                        colorAttr(
                            R.attr.colorSubsectionBgDifferent,
                            context
                        )
                    )
                }
                // The badge is bound only when the card exposes a binding containing it.
                cardBinding?.cardNumberBadge?.let {
                    CardNumberBadge.bindCardNumber(
                        cardBadge = it,
                        cardNumber = item.id
                    )
                }
                // Name and currency are resolved against the view's context and may be null.
                setName(item.name?.resolve(context))
                setBalance(item.currency?.resolve(context), item.balance)
            }
        }
    }
}
