package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardScrollAction(private val cardsFragment: CardsFragment) : Function1<Card, Unit> {

    /**
     * Every matching position is scrolled to in turn, so with duplicates the last match wins.
     */
    override fun invoke(selected: Card) {
        // Scroll the list to every position that holds the selected card
        cardsFragment.cards.forEachIndexed { position, card ->
            try {
                // Positions at or beyond the adapter's current item count are skipped.
                if (card.id == selected.id && (cardsFragment.requireBinding().recyclerView.adapter?.itemCount ?: 0) > position) {
                    cardsFragment.requireBinding().recyclerView.smoothScrollToPosition(position)
                }
            } catch (e: Exception) {
                // Failures, such as a missing binding, are logged per card and do not stop the
                // loop.
                e.printStackTrace()
            }
        }
    }
}
