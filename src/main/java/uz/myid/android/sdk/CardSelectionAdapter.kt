/*
 * Shows a fixed list of cards as plain TextViews built in code, one row per card. The list is kept
 * as passed in, so the row count follows its size.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** A list of the user's cards to pick from: a tapped row hands its card to [listener]. */
class CardSelectionAdapter(
    private val cards: List<Card>,
    private val listener: Listener?,
) : RecyclerView.Adapter<CardSelectionAdapter.CardViewHolder>() {

    interface Listener {
        fun onCardClick(card: Card)
    }

    class CardViewHolder(val textView: TextView, val listener: Listener?) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardViewHolder(TextView(parent.context), listener)

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        // A card with a null name shows its masked number.
        holder.textView.text = card.name ?: card.maskedPan
        // The tap goes through a shared dispatcher of kind 6 with the holder and the card.
        holder.textView.setOnClickListener(DispatchingClickListener(6, holder, card))
    }
}
