/*
 * Sets the shared selection state of the given ForeignCurrencyViewModel to the stored pageFilter
 * when invoked; the passed scope goes unused.
 */
package uz.gallenex.legacy.card.presenter.child

import kotlinx.coroutines.CoroutineScope

internal class UpdatePageFilterCollector(
    private val viewModel: ForeignCurrencyViewModel,
    private val pageFilter: ForeignCurrencyViewModel.Selector
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selection.value = pageFilter
    }
}
