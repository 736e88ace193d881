/*
 * Handles the rename option of a card settings sheet: it sends two rename events carrying the
 * card's productType and the sheet's "flow" argument, then notifies the listener and dismisses the
 * sheet.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

public class CardOptionClick(private val sheet: CardSettingsBottomSheet, private val card: Card) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        sheet.eventBus.send(CardRenameClickEvent(cardId = card.productType, sourcePage = sheet.arguments?.getString("flow")))
        sheet.eventBus.send(CardRenameOptionEvent(cardId = card.productType, sourcePage = sheet.arguments?.getString("flow")))
        sheet.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_RENAME, card)
        sheet.dismiss()
    }
}
