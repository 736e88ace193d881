/*
 * Click handler that reports the close option for its card to the sheet's listener and then
 * dismisses the sheet.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardOptionCloseListener(
    private val sheet: CardSettingsBottomSheet,
    private val card: Card,
) : (View) -> Unit {

    override fun invoke(_view: View) {
        // listener may be null; the sheet is still dismissed.
        sheet.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_CLOSE, card)
        sheet.dismiss()
    }

}
