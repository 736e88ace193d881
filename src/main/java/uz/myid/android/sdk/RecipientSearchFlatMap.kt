/*
 * Searches recipients by name and emits the mapped search results into the given collector, with
 * the upstream work moved to the store's IO dispatcher.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

private suspend fun RecipientSearchStore.collectRecipients(collector: FlowCollector<Any?>, query: String) {
    // The flow is cold, so searchRecipientsByName runs only once emitAll collects it.
    val recipients = flow {
        searchRecipientsByName(this, query)
    }
    collector.emitAll(
        SearchRecipientsFlow(
            RecipientMappingFlow(recipients),
            userInput = query,
            currentState = this
        ).flowOn(coroutineDispatchers.io())
    )
}
