/*
 * Flow body that searches recipients by name through the store's REST service and emits exactly
 * one value per collection.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.payments.data.model.response.RecipientResponse
import uz.gallenex.legacy.core.model.ApiSuccess

internal class SearchRecipientsByNameContinuation(
    val store: RecipientSearchStore,
    val query: String,
) : suspend (FlowCollector<List<RecipientResponse>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<RecipientResponse>?>) {
        val result = store.restService.searchByName(query)
        // Any non-success result is emitted as null rather than thrown.
        val data = if (result !is ApiSuccess) {
            null
        } else result.data
        collector.emit(data)
    }
}
