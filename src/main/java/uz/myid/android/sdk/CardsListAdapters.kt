package uz.myid.android.sdk

import android.content.ClipData
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R

/** One card row of the cards list page: name, masked number and options button. */
class CardRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_cards_list_card, parent, false)
) {
    val name: TextView = itemView.findViewById<TextView>(R.id.card_name)!!
    val pan: TextView = itemView.findViewById<TextView>(R.id.card_pan)!!
    val options: View = itemView.findViewById<View>(R.id.card_options)!!

    fun bind(card: Card) {
        name.text = card.name.orEmpty()
        pan.text = card.maskedPan
    }
}

/** Cards are the same card when their tokens match. */
object CardRowDiff : DiffUtil.ItemCallback<Card>() {
    override fun areItemsTheSame(oldItem: Card, newItem: Card) = oldItem.token == newItem.token
    override fun areContentsTheSame(oldItem: Card, newItem: Card) = oldItem == newItem
}

/**
 * The cards list page's linear cards. A card is long-pressed and dropped on another card to move
 * money between the two.
 */
class CardActionsHost(private val listener: CardActionsListener) :
    ListAdapter<Card, CardRowHolder>(CardRowDiff) {

    /** The transfers that the cards list starts by dragging, and the transport page. */
    interface CardActionsListener {
        /** A drag from [fromCard] ended on the wallet at [index]. */
        fun onCardSelected(index: Int, fromCard: Card) {}
        /** The wallet at [index] was dropped on [toCard]. */
        fun onCardMoved(index: Int, toCard: Card) {}
        fun onCardsSwapped(fromCard: Card, toCard: Card) = onCardMoved(fromCard, toCard)
        fun onTransportSelected(atto: AbstractTransport) {}
        /** A tap on a card: the card pickers (CardsBottomSheetFragment) take it as the choice. */
        fun onCardChosen(card: Card) = onCardClick(card)
        fun onCardMenuItem(itemId: Int, card: Card?) = onCardDoubleClick(itemId, card)
        fun onCardLongPressed(itemId: Int, card: Card?) = onCardLongClick(itemId, card)
        /** The same events under the names the card picker sheets' listeners (CardSelectionListener7, 3) give them. */
        fun onCardClick(card: Card) = onCardSelected(card)
        /** The card sheet's listener (CardSelectionListener3) takes a tapped card under this name. */
        fun onCardSelected(card: Card) {}
        fun onCardDeleted(position: Int, item: Card?) {}
        fun onCardChecked(card: Card, isChecked: Boolean) {}
        fun onCardMoved(fromCard: Card, toCard: Card) {}
        fun onCardDoubleClick(position: Int, item: Card?) {}
        fun onCardLongClick(position: Int, item: Card?) {}
        fun onCardSelectionChanged(card: Card, isSelected: Boolean) {}
        fun onCardChanged(card: Card, newName: Boolean) {}
        /** Events under the names the card selection sheet's listeners (CardSelectionListener5, CardPickerListener) give them. */
        fun onCardClicked(index: Int, card: Card?) {}
        fun onCardLongClicked(index: Int, card: Card?) {}
        fun onCardAction(position: Int, card: Card?) {}
        fun onCardToggled(card: Card, flag: Boolean) {}
        fun onCardsMoved(fromCard: Card, toCard: Card) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardRowHolder(parent)

    override fun onBindViewHolder(holder: CardRowHolder, position: Int) {
        val card = getItem(position)
        holder.bind(card)
        holder.options.visibility = View.GONE
        holder.itemView.setOnClickListener { listener.onCardChosen(card) }
        holder.itemView.tag = holder
        holder.itemView.setOnLongClickListener { view ->
            // Below API 24 there is no drag and drop; the long press is still consumed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.startDragAndDrop(ClipData.newPlainText("", ""), View.DragShadowBuilder(view), view, 0)
            }
            true
        }
        holder.itemView.setOnDragListener { target, event ->
            if (event.action == DragEvent.ACTION_DROP) {
                val from = ((event.localState as? View)?.tag as? CardRowHolder)?.adapterPosition?.let { currentList.getOrNull(it) }
                val to = (target.tag as? CardRowHolder)?.adapterPosition?.let { currentList.getOrNull(it) }
                if (from != null && to != null && from != to) listener.onCardsSwapped(from, to)
            }
            true
        }
    }
}

/** The cards list page's retractable card list, in a grid or a column; each card offers its options. */
class CardsListAdapter(private val isGrid: Boolean, private val listener: Listener) :
    ListAdapter<Card, CardRowHolder>(CardRowDiff) {

    interface Listener {
        fun onCardOptionsRequested(card: Card)
        fun onCardToggled(card: Card, checked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardRowHolder(parent)

    override fun onBindViewHolder(holder: CardRowHolder, position: Int) {
        val card = getItem(position)
        holder.bind(card)
        // In the grid the number is left out, as a grid cell has room for the name only.
        holder.pan.visibility = if (isGrid) View.GONE else View.VISIBLE
        holder.options.setOnClickListener { listener.onCardOptionsRequested(card) }
    }
}
