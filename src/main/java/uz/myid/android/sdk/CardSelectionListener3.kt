/*
 * Reacts to card-list actions in the cards dialog. A selection is handed to the shared main view
 * model and reported as an event before the dialog closes. Deletions and long clicks go to
 * CardEventBus, and swaps and check changes are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectionListener3(
    val owner: MyCardsDialogFragment,
    private val from: String,
    private val to: String,
) : CardActionsHost.CardActionsListener {

    override fun onCardSelected(card: Card) {
        owner.mainViewModel.reopenCardFlow = true
        owner.mainViewModel.reopenCard.value = card
        // A card without a brand is reported with an empty brand.
        MyCardsDialogFragment.sendFlowEvent(
            InstallmentCardSelectEvent(
                from,
                card.cardBrand.orEmpty(),
            ),
            to,
        )
        owner.dismiss()
    }

    override fun onCardDeleted(position: Int, item: Card?) {
        CardEventBus.onCardDeleted(item)
    }

    override fun onCardLongClick(position: Int, item: Card?) {
        CardEventBus.onCardLongClick(item)
    }

    override fun onCardsSwapped(fromCard: Card, toCard: Card) {
    }

    override fun onCardChecked(card: Card, isChecked: Boolean) {
    }
}
