/*
 * Moves the cards pager when a card value arrives: with no card it jumps to the first page without
 * animation, otherwise it scrolls to the second page with animation.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardCountListener(val fragment: CardsFragment) : Function1<Card?, Unit> {

    override fun invoke(card: Card?) {
        Logger.Log.logVerbose("Child count: ${fragment.binding.cardsPager.childCount}")

        if (card == null) {
            fragment.binding.cardsPager.setCurrentItem(0, false)
        } else {
            fragment.binding.cardsPager.setCurrentItem(1, true)
        }
    }

}
