/*
 * Maps an upstream flow of nullable RecipientResponse lists into a flow of nullable Recipient
 * lists, converting each element as it is emitted.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.data.model.response.RecipientResponse

internal class RecipientMappingFlow(
    private val upstream: Flow<List<RecipientResponse>?>
) : Flow<List<Recipient>?> {
    override suspend fun collect(collector: FlowCollector<List<Recipient>?>) {
        upstream.collect(collector = RecipientMappingCollector(collector = collector))
    }

    private class RecipientMappingCollector(
        private val collector: FlowCollector<List<Recipient>?>
    ) : FlowCollector<List<RecipientResponse>?> {
        override suspend fun emit(value: List<RecipientResponse>?) {
            // A null list stays null downstream instead of being dropped; otherwise each response
            // goes through toRecipient() and then map().
            collector.emit(
                value = value?.map { (it as RecipientResponse).toRecipient().map() }
            )
        }
    }
}
