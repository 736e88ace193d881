/*
 * Handles card list callbacks for the sender selection dialog: clicks and long clicks are
 * forwarded to CardEventBus, while choosing a card posts it as a CARD sender and closes the
 * dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectionListener(val dialog: SenderSelectionDialog ) : CardActionsHost.CardActionsListener {
    override fun onCardItemClick(id: Int, card: Card?) {
        CardEventBus.onCardClick( card )
    }

    override fun onCardSelected(card: Card) {
        dialog.getViewModel().selectedSender.post( SenderData(SenderDataType.CARD, card) )
        dialog.dismiss()
    }

    /**
     * Pair changes and toggles have no effect in this dialog.
     */
    override fun onCardPairChanged(first: Card, second: Card) {
    }

    override fun onCardItemLongClick(id: Int, card: Card?) {
        CardEventBus.onCardLongClick( card )
    }

    override fun onCardToggled(card: Card, isActive: Boolean) {
    }
}
