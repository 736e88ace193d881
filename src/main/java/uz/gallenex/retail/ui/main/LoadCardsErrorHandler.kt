package uz.gallenex.retail.ui.main

import kotlin.Unit
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * [Throwable] callback for [MainViewModel.loadCards]
 */
class LoadCardsErrorHandler(
    val model: MainViewModel,
    val cards: ArrayList<Card>
) : Function1<Throwable?, Unit> {

    /**
     * Once the stored cards are cleared, the cards held here are written to the card table,
     * launched in the view model's scope.
     */
    override fun invoke(e: Throwable?) {
        model.viewModelScope.launch {
            model.apiRepository.database.tokenDao().insertCards(cards)
        }
    }
}
