package uz.gallenex.retail.ui.main

import kotlin.Unit
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.PairFactory

/**
 * [Throwable] callback for [MainViewModel.loadCards]
 */
class LoadCardsErrorHandler(
    val model: MainViewModel,
    val cards: ArrayList<Card>
) : Function1<Throwable, Unit> {

    /**
     * On failure the cards held here are written to the card table, launched in the view model's
     * scope.
     */
    override fun invoke(e: Throwable) {
        CoroutineLauncher.launch(PairFactory.viewModelScope(model)) {
            model.apiRepository.database.cardDao().insertCards(cards)
        }
    }
}
