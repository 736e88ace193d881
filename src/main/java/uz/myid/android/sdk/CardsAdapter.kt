package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** The rows of a card list; a tapped card goes to the row's listener. */
class CardsAdapter {
    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cardListener: CardListener? = null
    }

    interface CardListener {
        fun onCardClick(card: Card)
    }
}
