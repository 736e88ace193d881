/*
 * Turns each card-loading result into the transfer view model's state. Loading sets a flag, data
 * picks the paying card and then triggers a recalculation, and an error only clears the flag.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import kotlinx.coroutines.flow.update
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.EmptyCardFilter
import uz.myid.android.sdk.Result3 as LoadResult
import uz.gallenex.legacy.card.api.base.AbstractCard as UserCard

/**
 * Applies the loading state of the user's cards to the transfer state,
 * picking the first UZS card as the paying card.
 */
internal class StateCollector(
    private val model: TransferViewModel
) : suspend (LoadResult<List<UserCard>>) -> Unit {
    override suspend fun invoke(result: LoadResult<List<UserCard>>) {
        // The filter is built anew for every result: the UZS currency filter combined with
        // EmptyCardFilter.
        val cardFilter = CurrencyCardFilter(Currency.UZS).and(EmptyCardFilter)
        when (result) {
            is LoadResult.Loading -> model.state.update {
                it.copy(cardLoading = true)
            }

            is LoadResult.Data -> {
                model.state.update {
                    // If no card passes, card becomes null; otherwise the first match is mapped
                    // through mapBalance.
                    it.copy(
                        cardLoading = false,
                        card = result.value.firstOrNull(cardFilter::invoke)?.let(TransferViewModel::mapBalance)
                    )
                }
                // Runs after the update so that the recalculation reads the newly chosen card.
                model.recalculate()
            }

            is LoadResult.Error -> {
                // The previous card stays in place; only the loading flag is reset.
                model.state.update {
                    it.copy(
                        cardLoading = false
                    )
                }
            }
        }
    }
}
