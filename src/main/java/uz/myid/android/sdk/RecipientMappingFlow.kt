package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.search.data.model.response.RecipientResponse

/**
 * A null upstream list goes on as null. A non-null list is mapped one item at a time.
 */
internal class RecipientMappingFlow(
    private val upstream: Flow<List<ApiResponse>?>
) : Flow<List<Recipient>?> {
    override suspend fun collect(collector: FlowCollector4<List<Recipient>?>) {
        upstream.collect(collector = RecipientMappingCollector(collector = collector))
    }

    private class RecipientMappingCollector(
        private val collector: FlowCollector4<List<Recipient>?>
    ) : FlowCollector4<List<ApiResponse>?> {
        override suspend fun emit(value: List<ApiResponse>?) {
            collector.emit(
                value = value?.map { (it as RecipientResponse).toRecipient().map() }
            )
        }
    }
}
