/*
 * Exposes a nullable state flow as a flow of strings by skipping null values; collection follows
 * the state flow and never completes by itself.
 */
package uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NonNullStringFlow(
    private val stateFlow: MutableStateFlow<String?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        stateFlow.collect { value ->
            value?.let { collector.emit(it) }
        }
    }
}
