package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** Switches the cards screen's state pager depending on whether a card was picked. */
class CardPickerCallback(
    val fragment: CardsFragment,
) : Lambda(1), Function1<Card?, Unit> {

    /**
     * A null card shows page 0 without animation; any picked card shows page 3 with animation.
     */
    override fun invoke(card: Card?) {
        if (card == null) {
            fragment.binding.statePager.selectPage(0, false)
        } else {
            fragment.binding.statePager.selectPage(3, true)
        }
    }
}
