/*
 * Stores the tapped card in the fragment view model's selected card LiveData whenever it is
 * invoked as a callback.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

internal class CardSelectionHandler2(private val fragment: SearchFragment) : (Card) -> Unit {
    override fun invoke(card: Card) {
        val mainViewModel = fragment.viewModel
        mainViewModel.selectedCardLiveData.value = card
    }
}
