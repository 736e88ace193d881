/*
 * Collects card-loading results. Data goes to the success callback, and an error is dispatched to
 * the card-check executor as an error event.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

internal class StateResultCollector(
    private val onSuccess: (cards: List<AbstractCard<*>>) -> Unit,
    private val store: MicroloanCheckCardExecutor
) : FlowCollector<Result3<List<AbstractCard<*>>>> {
    override suspend fun emit(value: Result3<List<AbstractCard<*>>>) {
        when(value) {
            is Result3.Data -> {
                onSuccess(value.value)
            }
            is Result3.Error -> {
                // A null localized message becomes an empty string, so the error event is still
                // dispatched.
                store.dispatch(CheckCardEvent.Error(error = CheckCardError.Message(value.error.localizedMessage.orEmpty())))
            }
            is Result3.Loading -> {
                // A loading value is ignored; the data or error value follows it.
                Unit
            }
        }
    }
}
