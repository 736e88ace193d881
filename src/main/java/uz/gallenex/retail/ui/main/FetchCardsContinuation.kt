package uz.gallenex.retail.ui.main

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block launched while [MainViewModel] loads cards.
 */
class FetchCardsContinuation(val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the block empties the stored cards, which the completion handler then
     * fills with the loaded ones.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.apiRepository.database.tokenDao().clear()
    }
}
