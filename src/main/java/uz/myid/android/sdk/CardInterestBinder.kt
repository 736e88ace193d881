/*
 * Callback that sets a card settings sheet's interest switch from the settings entry whose token
 * matches the bound card.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.CardSettingsData

internal class CardInterestBinder(
    private val owner: CardSettingsBottomSheet,
    private val card: Card,
) : Function1<List<CardSettingsData>?, Unit> {
    override fun invoke(p1: List<CardSettingsData>?) {
        // A null list throws here, and a missing match or a null flag leaves the switch unchecked.
        val data = p1!!.find { card.token == it.token }
        owner.binding.interestSwitch.isChecked = data?.isInterestOn ?: false
    }
}
