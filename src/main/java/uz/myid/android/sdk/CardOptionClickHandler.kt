/*
 * Turns any view click into a closure request: the fixed option and its card go to the sheet's
 * listener, if one is set, and then the sheet is dismissed.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardOptionClickHandler(
    val dialog: CardSettingsBottomSheet,
    val card: Card
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Invoke listener and dismiss the dialog
        with(dialog) {
            listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_REQUEST_CLOSURE, card)
            dismiss()
        }
    }
}
