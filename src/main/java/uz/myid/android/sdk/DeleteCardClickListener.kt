/*
 * Click handler, usable as a (View) -> Unit lambda, for the delete option of
 * CardSettingsBottomSheet: it logs a delete event with the card's product type and the sheet's
 * possibly null "flow" argument, notifies the sheet's listener, then dismisses the sheet.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class DeleteCardClickListener(
    private val fragment: CardSettingsBottomSheet,
    private val card: Card
) : (View) -> Unit {
    override fun invoke(v: View) {
        CardSettingsBottomSheet.tracker.track(
            DeleteCardEvent(
                card.productType,
                fragment.arguments?.getString("flow")
            )
        )
        fragment.listener?.onOptionSelected(
            CardSettingsBottomSheet.CardOption.OPTION_DELETE,
            card
        )
        fragment.dismiss()
    }
}
