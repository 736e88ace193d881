package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * Handles card actions in the card selection dialog.
 * A clicked card is passed to the dialog's listener, selection events are posted
 * and the dialog is dismissed.
 */
class CardSelectionListener7(
    private val fragment: CardSelectDialogFragment,
    private val tag: String,
) : CardActionsHost.CardActionsListener {

    override fun onCardClick(card: Card) {
        // The listener is notified before the events are posted, and dismissal comes last so it
        // sees the dialog still showing.
        fragment.listener?.onCardSelected(card)
        CardSelectDialogFragment.getEventBus().post(InstallmentSelectEvent())
        // The tag tells event receivers which selector produced this selection.
        CardSelectDialogFragment.getEventBus().post(MicroloanCardSelectorAction(tag))
        fragment.dismiss()
    }

    /**
     * Long and double clicks are only forwarded to the card event bus; they neither select nor
     * dismiss.
     */
    override fun onCardLongClick(position: Int, item: Card?) {
        CardEventBus.postLongClick(item)
    }

    override fun onCardDoubleClick(position: Int, item: Card?) {
        CardEventBus.postDoubleClick(item)
    }

    override fun onCardMoved(fromCard: Card, toCard: Card) {
        /* no-op */
    }

    override fun onCardSelectionChanged(card: Card, isSelected: Boolean) {
        /* no-op */
    }
}
