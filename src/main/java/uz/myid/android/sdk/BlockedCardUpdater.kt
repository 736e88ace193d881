/*
 * Sets the view model's clickable state to whether its card, matched by token in the given list,
 * is blocked; a null list or no matching card gives false.
 */
package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class BlockedCardUpdater(private val viewModel: CardSettingsBottomSheet) : kotlin.jvm.functions.Function1<List<Card>?, Unit> {

    override fun invoke(cardsList: List<Card>?) {
        viewModel.clickableState.set(cardsList?.find { it.token == viewModel.card?.token }?.isBlocked == true)
    }

}
