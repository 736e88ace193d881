/*
 * Adapter delegate that renders card list items as small regular MyCard views and reports taps
 * through the onClick callback given at construction. It claims only MyCardListItem payloads,
 * creates one MyCard per holder, and bind restyles the reused view each time it is called.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.cell.card.MyCard
import uz.gallenex.uikit.view.cell.card.MyCardSize
import uz.gallenex.uikit.view.cell.card.MyCardType

class CardListAdapter(val onClick: (MyCardListItem) -> Unit) : AdapterDelegate<MyCardListItem, CardListAdapter.CardViewHolder>() {

    override fun isForViewType(item: ListItemPayload) = item is MyCardListItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CardViewHolder(MyCard(parent.context, null))

    inner class CardViewHolder(private val cardView: MyCard) : AdapterDelegate.ItemViewHolder(cardView, 0) {

        override fun bind(item: ListItemPayload) {
            val card = item as MyCardListItem
            // Cards already added are drawn at half opacity but keep their click listener, so
            // onClick still fires for them.
            cardView.alpha = if (card.isAlreadyAdded) 0.5f else 1f
            cardView.cardSize = MyCardSize.SMALL
            cardView.cardType = MyCardType.REGULAR
            cardView.setOnCardClickListener { onClick(card) }
            cardView.actionIconVisibility = false
            cardView.setOnCancelIconVisibility(false)
            card.logoRes?.let { logoRes ->
                cardView.setLogo(logoRes)
            }
            // The number badge is bound only when the item has a card type and the card's binding
            // is available.
            card.cardType?.let {
                cardView.cardBinding?.cardNumberBadge?.bindCardNumber(card.maskedPan, it)
            }
            // Name and currency are resolved against the card view's context at bind time.
            cardView.setName(card.name?.resolve(cardView.context))
            cardView.setBalance(card.currency?.resolve(cardView.context), card.balance)
        }
    }
}
