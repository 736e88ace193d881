/*
 * Adapts a profile state flow into a recipients paging flow without buffering. Each collect
 * subscribes to upstream anew, so the flow stays cold.
 */
package uz.myid.android.sdk

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.asiapay.recipients.model.Recipient

/**
 * Maps each ProfileState2 emission to its recipients field, one to one and in order.
 */
class MappedRecipientsFlow(
    val upstream: Flow<ProfileState2>
) : Flow<PagingData<Recipient>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Recipient>>) {
        upstream.collect(RecipientsFlowCollector(collector))
    }

    /**
     * Wraps the downstream collector so upstream emissions pass through synchronously in the
     * caller's coroutine.
     */
    class RecipientsFlowCollector(
        val collector: FlowCollector<PagingData<Recipient>>
    ) : FlowCollector<ProfileState2> {

        override suspend fun emit(value: ProfileState2) {
            collector.emit(value.recipients)
        }
    }
}
