package uz.gallenex.retail.ui.main

import uz.myid.android.sdk.CoroutineScope

/**
 * Suspend block launched while [MainViewModel] loads cards.
 */
class FetchCardsContinuation(val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the block only runs the card DAO's loadCards.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.apiRepository.database.cardDao().loadCards()
    }
}
