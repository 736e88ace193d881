/*
 * Drives the card list screen through loading, then either a list of the fetched cards or a failed
 * state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.withContext
import uz.gallenex.feature.installment.select.card.data.mapper.model.toMyCardListItem

internal suspend fun CardListLoadCoroutine(viewModel: CardListViewModel, excludedIds: List<String>) {
    viewModel.setState(CardListScreenState.CardListLoading)
    viewModel.cardRepository.fetchCards()
        .onSuccess { cards ->
            val mapped = withContext(viewModel.coroutineDispatchers.io) {
                // Mapping and filtering run on the io dispatcher, and any card whose token is in
                // excludedIds is dropped, so the list can end up empty.
                cards
                    .map { toMyCardListItem(it) }
                    .filter { it.token !in excludedIds }
            }

            viewModel.setState(CardListScreenState.CardList(summaryCards = mapped))
        }
        .onFailure {
            viewModel.setState(CardListScreenState.CardListFailed)
        }
}
